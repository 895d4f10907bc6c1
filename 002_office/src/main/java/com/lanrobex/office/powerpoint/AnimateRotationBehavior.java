/*
 * Fills its fields from a rotation element's attributes and from its single cBhvr child; any other
 * child element stops parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLAnimateRotationBehavior: a rotation by, from or to an angle (absent ones stay null).
 */
public class AnimateRotationBehavior extends ElementHandler {
	public CommonBehaviorData behavior;
	public String by;
	public String from;
	public String to;

	@Override
	public void parseAttributes(Attributes attributes) {
		by = attributes.getValue("by");
		from = attributes.getValue("from");
		to = attributes.getValue("to");
	}

	@Override
	public ElementHandler parseChild(String name) {
		if ("cBhvr".equals(name)) {
			// The handler is kept in the field and also returned, so the parser reads the cBhvr
			// content into it.
			return behavior = new CommonBehaviorData();
		}
		throw new RuntimeException("Element 'CT_TLAnimateRotationBehavior' sholdn't have child element '" + name + "'!");
	}
}
