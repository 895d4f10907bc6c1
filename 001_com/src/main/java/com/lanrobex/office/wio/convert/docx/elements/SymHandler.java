/*
 * Handles a sym element by parsing its char attribute with HexColorParser and reporting the
 * resulting int to the run sink, with the font name as the key.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.util.HexColorParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SymHandler extends ElementHandler {

	protected WeakReference<DocxContentSink> runRef;

	public SymHandler(DocxContentSink run) {
		super("sym");
		if (run != null) {
			runRef = new WeakReference<DocxContentSink>(run);
		}
	}

	@Override
	public void startElement(String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);

        String fontRef = getAttribute(ats, "font", in);
        String charRef = getAttribute(ats, "char", in);
		// Both font and char must be present; otherwise the element is consumed and nothing is
		// reported.
		if (fontRef != null && charRef != null) {
			int value = HexColorParser.parseHexShortColor(charRef);
			runRef.get().setIntProperty(fontRef, value);
		}
    }
}
