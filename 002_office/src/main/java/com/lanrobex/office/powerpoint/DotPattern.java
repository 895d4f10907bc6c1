package com.lanrobex.office.powerpoint;

class DotPattern extends ArrayPattern {

	@Override
	public int[] getPattern() {
		// Builds a new array on every call, so callers may change it.
		return new int[] { 1 };
	}

}
