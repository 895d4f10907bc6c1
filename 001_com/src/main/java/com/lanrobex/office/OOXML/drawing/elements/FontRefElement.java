/*
 * Handles fontRef. An idx of major or minor sets the host's default font from the theme, and a
 * child color becomes the default font color through the inherited color handling.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;

public class FontRefElement extends ColorElement {

	public FontRefElement(FontRefHost host){
		super(host);
	}

	@Override
	public void startElement(String uri, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {

	String  idx= this.getAttribute(attributes, "idx", reader);
		
		FontRefHost h=(FontRefHost)host;
		// Without idx, super.startElement is not called, so the element name and color value from
		// before are not reset.
		if (idx!=null) {
			if(idx.equals("major")){
				h.setDefaultFont( h.getTheme().getMajorFont());
			}
			
			if(idx.equals("minor")){
				h.setDefaultFont( h.getTheme().getMinorFont());
			}
			super.startElement(uri, attributes, reader);
		}
	}

	public interface FontRefHost extends ColorHost
	{
		void setDefaultFont(String font);
	}

}
