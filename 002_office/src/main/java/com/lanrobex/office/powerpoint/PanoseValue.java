/*
 * Wraps a byte array and matches another PanoseValue when both arrays hold the same bytes in the
 * same order.
 */
package com.lanrobex.office.powerpoint;

import java.util.Arrays;

public class PanoseValue implements PropertyValue {

	private byte[] panose;
	
	public PanoseValue(byte[] panose) {
		this.panose = panose;
	}
	
	@Override
	public boolean matches(PropertyValue other) {
		if (other instanceof PanoseValue) {
			// Arrays.equals also treats two null arrays as equal.
			return Arrays.equals(panose, ((PanoseValue) other).panose);
		}
		return false;
	}

	@Override
	public String toString() {
		return "PANOSE(" + Arrays.toString(panose) + ")";
	}
	
}
