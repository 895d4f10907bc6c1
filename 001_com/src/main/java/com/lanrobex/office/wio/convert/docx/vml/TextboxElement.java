/*
 * Reads the attributes of a textbox element into a CT_Textbox and reports it to the listener at
 * its end tag. Unlike the other handlers, it is built with namespace id -5 and looks up its
 * qualified attributes with the prefix of namespace id -6.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Textbox;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextboxElement extends ElementHandler{

	public CT_Textbox textbox;
	protected TextboxListener listener;
	
	public interface TextboxListener
	{
		public void onTextboxParsed(CT_Textbox textbox);
	}
	
	public TextboxElement (TextboxListener listener)
	{
		super(-5,"textbox");
		if(listener != null)
			this.listener = listener;
		
		textbox = new CT_Textbox();
		textbox.setTagName("textbox");
	}
	
	@Override
	protected void endElement(OOXMLSaxReader parser) throws OOXMLException {
		// Fires after all children have been skipped, so the listener receives only attribute
		// data.
		super.endElement(parser);
		listener.onTextboxParsed(textbox);
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		// insetmode and singleclick are qualified with this prefix, while id, inset and style are
		// read unqualified.
		String namespace = parser.findNamespaceById(-6).getPrefix();
		
		String sValue = null;
     
		sValue = attrs.getValue("id");
		if (sValue != null) {
			textbox.id= sValue;
		}

		sValue = attrs.getValue("inset");
		if (sValue != null) {
			textbox.inset= sValue;
		}

		sValue = attrs.getValue(namespace + "insetmode");
		if (sValue != null) {
			textbox.insetmode = sValue;
		} 

		sValue = attrs.getValue(namespace + "singleclick");
		if (sValue != null) {
			textbox.singleclick= sValue;
		}

		sValue = attrs.getValue("style");
		if (sValue != null) {
			textbox.style= sValue;
		}
		
	}

	@Override
	public void onChildElement(OOXMLSaxReader parser,
			String lName, Attributes attrs) throws SAXException {
		
        // Both branches skip the child, so txbxContent and every other child leave nothing on the
        // textbox object.
        String elementName = stripNamespace(lName, parser.findNamespaceById(-1));
        
        if (elementName.compareTo("txbxContent") == 0) {
        	parser.skipElement();
        }else
        	parser.skipElement();
	}
	
}
