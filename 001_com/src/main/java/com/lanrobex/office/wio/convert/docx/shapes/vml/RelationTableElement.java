/*
 * Collects the rel children of a relationtable element into a CT_RelationTable and reports the
 * table at its end tag. startElement reads only the qualified ext attribute. onChildElement
 * creates a fresh RelationElement for each rel child and skips all others. Each relation comes
 * back through onRelationParsed and is added as a member. In this code DiagramElement is the
 * listener, and it adds the finished table to its diagram.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.office.CT_Relation;
import com.lanrobex.office.opc.vml.office.CT_RelationTable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelationTableElement extends ElementHandler implements RelationElement.RelationListener{

	public CT_RelationTable relationTable;
	protected RelationTableListener listener;
	
	public interface RelationTableListener
	{
		public void onRelationTableParsed(CT_RelationTable RelationTable);
	}
	
	public RelationTableElement (RelationTableListener listener)
	{
		super(-6,"relationtable");
		if(listener != null)
			this.listener = listener;
		
		relationTable = new CT_RelationTable();
		relationTable.setTagName("relationtable");
	}
	
	@Override
	protected void endElement(OOXMLSaxReader parser) throws OOXMLException {
		// Notification waits for the end tag so that every rel child has already been added.
		super.endElement(parser);
		listener.onRelationTableParsed(relationTable);
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		String sValue = null;
     
		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			relationTable.ext= sValue;
		}

	}

	@Override
	public void onChildElement(OOXMLSaxReader parser,
			String lName, Attributes attrs) throws SAXException {
		
        String elementName = stripNamespace(lName, parser.findNamespaceById(-6));
        
        if (elementName.compareTo("rel") == 0) {
        	// A new RelationElement for each child keeps every relation a separate CT_Relation
        	// object.
        	RelationElement element = new RelationElement(this);
        	startChild(element, parser, lName, attrs);
        }else
        	parser.skipElement();
	}

	@Override
	public void onRelationParsed(CT_Relation relation) {
		relationTable.addMember(relation);
	}
}
