package com.lanrobex.office.powerpoint;

/**
 * Duotone effect (a:duotone): the two colours a picture's shades are mapped between, in order.
 */
public class DuotoneEffect extends ElementHandler {
	public Color2 first;
	public Color2 second;

	@Override
	public ElementHandler createChild(String name) {
		Color2 color = new Color2();
		if (first == null) {
			first = color;
		} else {
			second = color;
		}
		return color.createChild(name);
	}
}
