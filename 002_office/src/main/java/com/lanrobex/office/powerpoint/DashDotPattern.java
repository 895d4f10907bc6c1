/*
 * Fixed dash-dot pattern; each call builds a fresh array, so callers may modify it.
 */
package com.lanrobex.office.powerpoint;

class DashDotPattern extends ArrayPattern {

	@Override
	public int[] getPattern() {
		return new int[] { 8, 3, 1, 3, 1, 3 };
	}

}
