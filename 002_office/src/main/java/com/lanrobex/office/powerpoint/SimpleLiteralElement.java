/*
 * Keeps an element's text and its optional xml:lang attribute, and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SimpleLiteralElement extends ElementHandler implements TextAppendable {


	public String text;
	public String lang;

	@Override
	public void readAttributes(Attributes attributes) {
		// The reserved XML namespace makes this match xml:lang; lang stays null when the attribute
		// is absent.
		String v_lang = attributes.getValue("http://www.w3.org/XML/1998/namespace", "lang");
		if (v_lang != null) {
			this.lang = new String(v_lang);
		}
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'SimpleLiteral' sholdn't have child element '" + name
				+ "'!");
		
	}

	@Override
	public void setText(String text) {
		// The text is stored exactly as given, with no trimming or conversion.
		this.text = text;
	}
}
