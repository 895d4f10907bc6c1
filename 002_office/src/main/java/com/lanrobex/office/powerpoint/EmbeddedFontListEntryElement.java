/*
 * Keeps an embedded font's description and one relationship handler each for regular, bold, italic
 * and bold italic variants. Any variant that does not appear stays null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_EmbeddedFontListEntry complex type
 */
public class EmbeddedFontListEntryElement extends ElementHandler {

	// Child Elements:
	public RelIdElement bold;

	public TextFont font;

	public RelIdElement italic;
	public RelIdElement boldItalic;
	public RelIdElement regular;
	public EmbeddedFontListEntryElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Each branch assigns the field and the returned handler in one step. If a child name
		// appears twice, the later handler replaces the earlier one.
		if ("font".equals(qName)) {
			handler = this.font = new TextFont();
		} else if ("regular".equals(qName)) {
			handler = this.regular = new RelIdElement();
		} else if ("bold".equals(qName)) {
			handler = this.bold = new RelIdElement();
		} else if ("italic".equals(qName)) {
			handler = this.italic = new RelIdElement();
		} else if ("boldItalic".equals(qName)) {
			handler = this.boldItalic = new RelIdElement();
		} else {
			throw new RuntimeException(
					"Element 'CT_EmbeddedFontListEntry' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
