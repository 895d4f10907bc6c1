/*
 * Sets the color on both the graphics and the state, so the graphics uses it at once and the state
 * keeps it as well.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetTextColor extends GDI2Command{
	int textcolor;
	
	public GDI2SetTextColor(int color) {
		this.textcolor=color;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		graphics.setColor(textcolor);
		state.setTextColor(textcolor);
	}

}
