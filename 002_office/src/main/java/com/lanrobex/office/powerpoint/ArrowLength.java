/*
 * Three arrowhead length presets, each carrying its own float length value.
 */
package com.lanrobex.office.powerpoint;

public enum ArrowLength {
	Small(2f), Medium(3f), Large(4.5f);

	public final float length;

	private ArrowLength(float length) {
		this.length = length;
	}
}
