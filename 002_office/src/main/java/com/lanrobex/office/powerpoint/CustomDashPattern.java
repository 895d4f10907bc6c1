/*
 * Dash pattern holding a caller-supplied array; getPattern returns that same array instance
 * without copying it.
 */
package com.lanrobex.office.powerpoint;

public class CustomDashPattern extends ArrayPattern {
	
	private int[] pattern;

	public CustomDashPattern(int[] pattern) {
		this.pattern = pattern;
	}
	
	@Override
	public int[] getPattern() {
		return pattern;
	}

}
