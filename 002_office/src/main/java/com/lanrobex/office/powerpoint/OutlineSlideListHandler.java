/*
 * Collects every sld child of an outline slide list in document order. Each one gets a new entry
 * handler, which is appended to slides before it is returned. Any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class OutlineSlideListHandler extends ElementHandler {

	public List slides;

	public OutlineSlideListHandler() {
		slides = new ArrayList();
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sld".equals(localName)) {
			OutlineSlideEntryHandler handler = new OutlineSlideEntryHandler();
			slides.add(handler);
			return handler;
		}
		throw new RuntimeException("Element 'CT_OutlineViewSlideList' sholdn't have child element '" + localName + "'!");
	}
	
}
