/*
 * Reads the annotation and i attributes of an ink element into a CT_Ink and reports it to the
 * listener from startElement, before any child or end tag is seen.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Ink;

import org.xml.sax.Attributes;

public class InkElement extends ElementHandler{

	public CT_Ink ink;
	protected InkListener listener;
	
	public interface InkListener
	{
		public void onInkParsed(CT_Ink ink);
	}
	
	public InkElement (InkListener listener)
	{
		super(-6,"ink");
		if(listener != null)
			this.listener = listener;
		
		ink = new CT_Ink();
		ink.setTagName("ink");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String sValue = null;
     
		// Both values are stored as raw strings without parsing, and an absent attribute leaves
		// its field untouched.
		sValue = attrs.getValue("annotation");
		if (sValue != null) {
			ink.annotation= sValue;
		}

		sValue = attrs.getValue("i");
		if (sValue != null) {
			ink.i= sValue;
		}
		
		listener.onInkParsed(ink);
	}
	
}
