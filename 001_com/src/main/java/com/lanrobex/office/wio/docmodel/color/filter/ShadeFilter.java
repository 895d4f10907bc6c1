/*
 * Darkens a color by scaling its red, green and blue components by a stored amount; an
 * out-of-range amount leaves them as they are.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

/**
 * Scales the red, green and blue components towards black.
 */
public class ShadeFilter extends ColorFilter2 {

	/**
	 * Amount in thousandths of a percent (100000 = 100%).
	 */
	private int amount;

	/**
	 * @return new instance
	 */
	@Override
	public ColorFilter2 copy() throws CloneNotSupportedException {
		return duplicate();
	}

	public ShadeFilter(int amount) {
		super();
		this.amount = amount;
	}

	@Override
	public int apply(int rawColor) {
		int r = Color.red(rawColor);
		int g = Color.green(rawColor);
		int b = Color.blue(rawColor);
		// Outside 0 to 100000 no scaling happens. Inside that range, 50000 turns red 255 into 128,
		// since 127.5 rounds up.
		if(amount>=0&&amount<=100000){
			double per = amount/100000d;
			r= (int) Math.round(r*per);
			g= (int) Math.round(g*per);
			b= (int) Math.round(b*per);
		}
		// Color.rgb makes the result opaque, dropping the input's alpha.
		return Color.rgb(r, g, b);
	}

	public int getAmount() {
		return amount;
	}

	public ShadeFilter duplicate() throws CloneNotSupportedException {
		final int mycomponent = amount;
		return new ShadeFilter(mycomponent);
	}

}
