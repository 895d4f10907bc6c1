/*
 * Handles a Choice branch of alternate content: reads its Requires attribute and gathers content
 * parts and shapes into one ordered list while keeping a style separately. Unknown children are
 * not rejected but get an UnknownElement, and startChild routes through startChildNs with a null
 * namespace.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ChoiceElement extends ElementHandler {
	public String requires;
	public List children = new ArrayList();
	public ShapeStyleNode style;
	
	public ChoiceElement() {
	}
	
	@Override
	public void parseAttributes(final Attributes attributes) {
		final String requires = attributes.getValue("Requires");
		// Requires is mandatory: null from getValue makes new String throw NullPointerException.
		this.requires = new String(requires);
	}
	
	@Override
	public ElementHandler startChildNs(final String namespaceURI, final String localName) {
		ElementHandler handler;
		// only PresentationML content parts are recognised
		if ("contentPart".equals(localName) && this.isNamespace("http://schemas.openxmlformats.org/presentationml/2006/main", namespaceURI)) {
			final ContentPartElement elem = new ContentPartElement();
			this.children.add(elem);
			handler = elem;
		} else if ("sp".equals(localName)) {
			final ShapeElement2 elem2 = new ShapeElement2();
			this.children.add(elem2);
			handler = elem2;
		} else if ("style".equals(localName)) {
			// A second style replaces the first.
			handler = (this.style = new ShapeStyleNode());
		} else {
			handler = new UnknownElement();
		}
		return handler;
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		return this.startChildNs(null, localName);
	}
}
