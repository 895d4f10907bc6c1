package com.lanrobex.office.powerpoint;

/**
 * A colour transform element whose val is read as ColorTransform reads it.
 */
public class HueTransform extends ColorTransform {

	public HueTransform(ColorTransform2 handler) {
		super(handler);
	}
}
