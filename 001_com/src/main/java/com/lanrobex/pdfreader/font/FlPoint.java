/*
 * Mutable x/y point with an open flag; reset zeroes both and clears it.
 */
package com.lanrobex.pdfreader.font;

public class FlPoint {
	public boolean open = false;
	public float x = 0;
	public float y = 0;

	public final void reset() {
		x = y = 0;
		open = false;
	}
}
