/*
 * Copies the latin typefaces of a theme's font scheme into the theme. The handler pushes itself
 * again for majorFont and minorFont, so their latin children come back to onChildElement. There
 * the major flag, set from the enclosing element, chooses between setMajorFont and setMinorFont.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * "fontScheme": the latin typefaces of majorFont and minorFont become the theme's major and
 * minor fonts.
 */
public class FontSchemeElement extends ElementHandler {

	protected Theme2 theme;
	protected boolean major;

	public FontSchemeElement(Theme2 theme) {
		super(-1000, "fontScheme");
		this.theme = theme;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		// Cleared at each fontScheme, so a latin met before any majorFont or minorFont goes to the
		// minor font.
		major = false;
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		String local = getLocalName(name, reader);
		if (local.equals("majorFont") || local.equals("minorFont")) {
			major = local.equals("majorFont");
			reader.pushHandler(this);
		} else {
			if (local.equals("latin")) {
				String typeface = getAttribute(attributes, "typeface", reader);
				if (major)
					theme.setMajorFont(typeface);
				else
					theme.setMinorFont(typeface);
			}
			reader.skipElement();
		}
	}
}
