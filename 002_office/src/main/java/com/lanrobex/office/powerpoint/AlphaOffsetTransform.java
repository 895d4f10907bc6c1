package com.lanrobex.office.powerpoint;

/**
 * A colour transform element whose val is read as ColorTransform reads it.
 */
public class AlphaOffsetTransform extends ColorTransform {

	public AlphaOffsetTransform(ColorTransform2 handler) {
		super(handler);
	}
}
