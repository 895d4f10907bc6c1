/*
 * Marker4 value carrying one display unit scale, set in the constructor and not read here.
 */
package com.lanrobex.office.powerpoint;

public class DisplayUnitValue implements Marker4 {
	private DisplayUnitScale unit;

	public DisplayUnitValue(DisplayUnitScale unit) {
		this.unit = unit;
	}
}
