package com.lanrobex.office.powerpoint;

/**
 * Handler for an element the model doesn't know: it accepts any attributes and children and
 * keeps nothing, so parsing goes on past it.
 */
public class UnknownElement extends ElementHandler {

	@Override
	public ElementHandler getChildHandler(String localName) {
		return new UnknownElement();
	}
}
