/*
 * Reads the ext, idcntr, iddest and idsrc attributes of a rel element into a CT_Relation and
 * passes it to the listener from startElement. RelationTableElement creates one of these for each
 * rel child and adds each reported relation to its table.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Relation;

import org.xml.sax.Attributes;

public class RelationElement extends ElementHandler{

	public CT_Relation relation;
	protected RelationListener listener;
	
	public interface RelationListener
	{
		public void onRelationParsed(CT_Relation relation);
	}
	
	public RelationElement (RelationListener listener)
	{
		super(-6,"rel");
		if(listener != null)
			this.listener = listener;
		
		relation = new CT_Relation();
		relation.setTagName("rel");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		String sValue = null;
     
		// ext needs the id -5 namespace prefix, while the three id attributes are read unqualified
		// and kept as raw strings.
		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			relation.ext= sValue;
		}

		sValue = attrs.getValue("idcntr");
		if (sValue != null) {
			relation.idcntr= sValue;
		}

		sValue = attrs.getValue("iddest");
		if (sValue != null) {
			relation.iddest= sValue;
		}

		sValue = attrs.getValue("idsrc");
		if (sValue != null) {
			relation.idsrc= sValue;
		}
		
		listener.onRelationParsed(relation);
	}
	
}
