package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A colour transform element (tint, shade, alpha, ...) with its val: a percentage in 1/1000 of a
 * percent, or an angle in 1/60000 of a degree. handler tells which transform it is.
 */
public class ColorTransform extends ElementHandler {

	public ColorTransform2 handler;

	public int value;

	public ColorTransform(ColorTransform2 handler) {
		this.handler = handler;
	}

	@Override
	public void parseAttributes(Attributes attrs) {
		String val = attrs.getValue("val");
		if (val != null) {
			// "50%" is the same value as "50000".
			value = val.endsWith("%")
					? (int) (Double.parseDouble(val.substring(0, val.length() - 1)) * 1000)
					: Integer.parseInt(val);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element '" + handler + "' sholdn't have child element '" + name + "'!");
	}
}
