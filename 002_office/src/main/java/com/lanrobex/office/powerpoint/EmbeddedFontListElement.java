/*
 * Gathers each embeddedFont child into the fonts list in document order and rejects any other
 * child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_EmbeddedFontList complex type.
 */
public class EmbeddedFontListElement extends ElementHandler {

	public List fonts;

	public EmbeddedFontListElement() {
		fonts = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Each entry handler is added before it is returned, so the parser fills in the same
		// object that the list holds.
		if ("embeddedFont".equals(qName)) {
			handler = new EmbeddedFontListEntryElement();
			fonts.add(handler);
		} else {
			throw new RuntimeException(
					"Element 'CT_EmbeddedFontList' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
