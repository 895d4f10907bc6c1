/*
 * Represents a complement transform that has no attributes or children. It keeps a reference to
 * the ColorTransform2 passed in at construction, which the caller must supply because this handler
 * never creates one.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ComplementTransform extends ElementHandler {
	
	public ColorTransform2 handler;
	
	public ComplementTransform(ColorTransform2 handler) {
		this.handler = handler;
	}

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_ComplementTransform' sholdn't have child element '" + name + "'!");
	}

}
