package com.lanrobex.office.powerpoint;

/**
 * A colour transform element whose val is read as ColorTransform reads it.
 */
public class ModulationTransform extends ColorTransform {

	public ModulationTransform(ColorTransform2 handler) {
		super(handler);
	}
}
