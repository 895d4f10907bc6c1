/*
 * Three arrowhead width presets, each carrying its own float size value.
 */
package com.lanrobex.office.powerpoint;

public enum ArrowWidth {
	Small(2.5f), Medium(3.5f), Large(5f);

	public final float size;

	private ArrowWidth(float size) {
		this.size = size;
	}

}
