/*
 * Gathers the Fallback branch's shapes and pictures into one ordered list and keeps its style
 * separately; unknown children get an UnknownElement instead of an error.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class FallbackElement extends ElementHandler {
	public ShapeStyleNode style;
	public List shapes = new ArrayList();
	
	public FallbackElement() {
	}
	
	@Override
	public void parseAttributes(final Attributes attributes) {
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		if ("style".equals(localName)) {
			handler = (this.style = new ShapeStyleNode());
		} else if ("sp".equals(localName)) {
			final ShapeElement2 elem = new ShapeElement2();
			this.shapes.add(elem);
			handler = elem;
		} else if ("pic".equals(localName)) {
			// pic and sp handlers share the shapes list, so it mixes ShapeElement2 and
			// PictureElement objects in document order.
			final PictureElement elem2 = new PictureElement();
			this.shapes.add(elem2);
			handler = elem2;
		} else {
			handler = new UnknownElement();
		}
		return handler;
	}
}
