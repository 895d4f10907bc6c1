package com.lanrobex.office.powerpoint;

/**
 * A colour transform element whose val is read as ColorTransform reads it.
 */
public class ColorComponentTransform extends ColorTransform {

	public ColorComponentTransform(ColorTransform2 handler) {
		super(handler);
	}
}
