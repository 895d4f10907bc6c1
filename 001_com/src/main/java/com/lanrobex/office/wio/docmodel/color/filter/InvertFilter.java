package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

/**
 * Scales the distance of the red, green and blue components from white.
 */
public class InvertFilter extends ColorFilter2 {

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

	public InvertFilter(int amount) {
		super();
		this.amount = amount;
	}

	@Override
	public int apply(int rawColor) {
		// Works on each channel's distance from 255 so that scaling moves the color toward white.
		int r = 255-Color.red(rawColor);
		int g = 255-Color.green(rawColor);
		int b = 255-Color.blue(rawColor);
		// An amount outside 0..100000 leaves the color unscaled.
		if(amount>=0&&amount<=100000){
				double per = amount/100000d;
				r= (int) Math.round(r*per);
				g= (int) Math.round(g*per);
				b= (int) Math.round(b*per);
		}
		// E.g. red 55 with amount 50000: 200 * 0.5 = 100, and 255 - 100 = 155. Amount 100000 keeps
		// the color, and 0 gives white. The result is always opaque.
		return Color.rgb(255-r,255-g, 255-b);
	}

	public int getAmount() {
		return amount;
	}

	public InvertFilter duplicate() throws CloneNotSupportedException {
		final int mycomponent = amount;

		return new InvertFilter(mycomponent);
	}

}
