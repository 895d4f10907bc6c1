/*
 * Clamps a level to 0..100000 at construction. For each color it keeps alpha, red and blue and
 * sets green from linearToByte of that level.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class ColorChannelTransform extends ColorTransform3 {

	private double amount;
	
	public ColorChannelTransform(int amount) {
		this.amount = amount;
		if (this.amount < 0) {
			this.amount = 0;
		} else if (amount > 100000) {
			this.amount = 100000;
		}
	}

	@Override
	public int transformColor(int color) {
		int b = linearToByte(amount);
		return Color.argb(Color.alpha(color), Color.red(color), b, Color.blue(color));
	}
}
