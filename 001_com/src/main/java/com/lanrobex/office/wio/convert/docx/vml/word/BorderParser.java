/*
 * Base parser for border elements. Subclasses supply the scope, tag name, listener and position.
 * Each start tag copies shadow, type and width onto one shared CT_Border before passing it on.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.word.CT_Border;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class BorderParser extends ElementHandler {
	public interface BorderListener {
		void accept(CT_Border border);
	}

	protected BorderListener listener;
	public CT_Border border;

	public BorderParser(int scope, String name) {
		super(scope, name);
		this.border = new CT_Border();
		this.border.setTagName(name);
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		String val;
		if ((val = attrs.getValue("shadow")) != null)
			border.shadow = val;
		if ((val = attrs.getValue("type")) != null)
			border.type = val;
		// Width must be a whole number within long range: "4" becomes 4, while "4.5" or empty text
		// throws NumberFormatException before the listener is called.
		if ((val = attrs.getValue("width")) != null)
			border.width = BigInteger.valueOf(Long
					.parseLong(val));
		
		listener.accept(border);
	}
}
