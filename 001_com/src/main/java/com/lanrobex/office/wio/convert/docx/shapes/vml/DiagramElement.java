/*
 * Builds a CT_Diagram from a diagram element and its relationtable children, and reports it to the
 * listener only at the end tag. startElement copies the attributes and converts the five dgm*
 * numeric ones to BigInteger. onChildElement starts a RelationTableElement for each relationtable
 * child and skips every other child. Each finished table comes back through onRelationTableParsed
 * and is added as a member. Because notification happens in endElement, the listener sees the
 * diagram with all its tables attached.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.office.CT_Diagram;
import com.lanrobex.office.opc.vml.office.CT_RelationTable;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DiagramElement extends ElementHandler implements RelationTableElement.RelationTableListener{

	public CT_Diagram diagram;
	protected DiagramListener listener;
	
	public interface DiagramListener
	{
		public void onDiagramParsed(CT_Diagram diagram);
	}
	
	public DiagramElement (DiagramListener listener)
	{
		super(-6,"diagram");
		if(listener != null)
			this.listener = listener;
		
		diagram = new CT_Diagram();
		diagram.setTagName("diagram");
	}
	
	/**
	 * Runs after all children have been handled, so every relation table parsed under this element
	 * is already in diagram.
	 */
	@Override
	protected void endElement(OOXMLSaxReader parser) throws OOXMLException {
		super.endElement(parser);
		listener.onDiagramParsed(diagram);
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String sValue = null;
		
		String namespace = parser.findNamespaceById(-5).getPrefix();
     
		sValue = attrs.getValue("autoformat");
		if (sValue != null) {
			diagram.autoformat= sValue;
		}

		sValue = attrs.getValue("autolayout");
		if (sValue != null) {
			diagram.autolayout= sValue;
		}

		sValue = attrs.getValue("constrainbounds");
		if (sValue != null) {
			diagram.constrainbounds= sValue;
		}

		sValue = attrs.getValue("dgmbasetextscale");
		if (sValue != null) {
			// Parsed with Long.parseLong, so "120" becomes BigInteger 120. A decimal such as
			// "1.5", or a number outside the long range, throws NumberFormatException out of this
			// method.
			diagram.dgmbasetextscale= BigInteger.valueOf(Long.parseLong(sValue));
		}

		sValue = attrs.getValue("dgmfontsize");
		if (sValue != null) {
			diagram.dgmfontsize= BigInteger.valueOf(Long.parseLong(sValue));
		}

		sValue = attrs.getValue("dgmscalex");
		if (sValue != null) {
			diagram.dgmscalex= BigInteger.valueOf(Long.parseLong(sValue));
		}

		sValue = attrs.getValue("dgmscaley");
		if (sValue != null) {
			diagram.dgmscaley= BigInteger.valueOf(Long.parseLong(sValue));
		}

		sValue = attrs.getValue("dgmstyle");
		if (sValue != null) {
			diagram.dgmstyle= BigInteger.valueOf(Long.parseLong(sValue));
		}

		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			diagram.ext= sValue;
		} 

		sValue = attrs.getValue("reverse");
		if (sValue != null) {
			diagram.reverse= sValue;
		} 
		
	}

	@Override
	public void onChildElement(OOXMLSaxReader parser,
			String lName, Attributes attrs) throws SAXException {
		
        // The child's name has the namespace id -6 prefix stripped before it is compared.
        String elementName = stripNamespace(lName, parser.findNamespaceById(-6));
        
        if (elementName.compareTo("relationtable") == 0) {
        	RelationTableElement element = new RelationTableElement(this);
        	startChild(element, parser, lName, attrs);
        }else
        	parser.skipElement();
	}

	@Override
	public void onRelationTableParsed(CT_RelationTable relationTable) {
		diagram.addMember(relationTable);
	}
}
