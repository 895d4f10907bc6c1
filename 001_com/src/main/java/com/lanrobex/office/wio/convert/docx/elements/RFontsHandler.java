/*
 * Reads the four font slots of an rFonts element as soon as it opens and forwards them to a
 * FontNameSink. The slots are ascii, hAnsi, eastAsia and cs. For each slot at most one setter is
 * called: the theme variant when its attribute is present, otherwise the plain font name,
 * otherwise none.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;

/**
 * Reads the &lt;rFonts&gt; tag.
 * 
 *
 */
public class RFontsHandler extends ElementHandler {
	/**
	 * Receives every value read in startElement. It is never null-checked, so it must be set
	 * before an element carrying any of the font attributes is read.
	 */
	protected FontNameSink fontSink;

	/**
	 * Interface for receiving font names from a &lt;rFonts&gt; tag.
	 * 
	 *
	 */
	public interface FontNameSink {
		public void setAscii(String font);
		public void setAsciiTheme(String font);
		public void setHAnsi(String font);
		public void setHAnsiTheme(String font);
		public void setEastAsia(String font);
		public void setEastAsiaTheme(String font);
		public void setCs(String font);
		public void setCsTheme(String font);
	}
	
	/**
	 * Leaves fontSink null; startElement dereferences it as soon as any one of the eight
	 * attributes is present.
	 */
	RFontsHandler() {
		super("rFonts");
	}

	/**
	 * Constructor.
	 * 
	 * @param fontSink The sink that receives the information parsed from this tag.
	 */
	public RFontsHandler(FontNameSink fontSink) {
		super("rFonts");
		
		this.fontSink = fontSink;
	}
	
	@Override
	public void startElement(String tag, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tag, attributes, reader);
		
		final String ascii = getAttribute(attributes, "ascii", reader);
		final String asciiTheme = getAttribute(attributes, "asciiTheme", reader);
		
		// The theme attribute takes precedence. For example, with both ascii="A" and
		// asciiTheme="T" present, only setAsciiTheme("T") is called, and setAscii never is.
		if (asciiTheme != null) {
			fontSink.setAsciiTheme(asciiTheme);
		} else if (ascii != null) {
			fontSink.setAscii(ascii);
		}
		
		final String hansi = getAttribute(attributes, "hAnsi", reader);
		final String hansiTheme = getAttribute(attributes, "hAnsiTheme", reader);
		
		if (hansiTheme != null) {
			fontSink.setHAnsiTheme(hansiTheme);
		} else if (hansi != null) {
			fontSink.setHAnsi(hansi);
		}
		
		final String eastAsia = getAttribute(attributes, "eastAsia", reader);
		final String eastAsiaTheme = getAttribute(attributes, "eastAsiaTheme", reader);
		if (eastAsiaTheme != null) {
			fontSink.setEastAsiaTheme(eastAsiaTheme);
		} else if (eastAsia != null) {
			fontSink.setEastAsia(eastAsia);
		}
		
		// Same precedence as the slots above: csTheme wins over cs, and neither setter runs when
		// both are absent.
		final String cs = getAttribute(attributes, "cs", reader);
		final String csTheme = getAttribute(attributes, "cstheme", reader);
		if (csTheme != null) {
			fontSink.setCsTheme(csTheme);
		} else if (cs != null) {
			fontSink.setCs(cs);
		}
	}
}
