/*
 * Builds a CT_TextPath from a textpath element's attributes and passes it to its TextPathListener
 * straight from startElement, before the element ends. Each attribute is copied only when present,
 * so absent ones keep the model's initial values.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_TextPath;

import org.xml.sax.Attributes;

public class TextPathHandler extends ElementHandler {

	protected TextPathListener listener;
	public TextPathHandler(TextPathListener listener) {
		super(-5, "textpath");
		if(listener!=null)
			this.listener = listener;
		
		textPath = new CT_TextPath();
		textPath.setTagName("textpath");
	}
	
	@Override
	public void startElement(String localName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(localName, attributes, reader);
		String fitpath = attributes.getValue("fitpath");
		if (fitpath != null){
			textPath.fitpath = fitpath;
		}
		String fitshape = attributes.getValue("fitshape");
		if (fitshape != null){
			textPath.fitshape = fitshape;
		}
		String id = attributes.getValue("id");
		if (id != null){
			textPath.id = id;
		}
		String on = attributes.getValue("on");
		if (on != null){
			textPath.on = on;
		}
		String string = attributes.getValue("string");
		if (string != null){
			textPath.string2 = string;
		}
		String style = attributes.getValue("style");
		if (style != null){
			textPath.style = style;
		}
		String trim = attributes.getValue("trim");
		if (trim != null){
			textPath.trim = trim;
		}
		String xscale = attributes.getValue("xscale");
		if (xscale != null){
			textPath.xscale = xscale;
		}
		
		// Called at the start tag, so the listener receives the model as soon as its attributes
		// are copied.
		listener.accept(textPath);
	}

	/**
	 * Public model filled by startElement. It is created in the constructor with the tag name
	 * textpath.
	 */
	public CT_TextPath textPath;
	
	public interface TextPathListener{
		void accept(CT_TextPath textPath);
	}

}
