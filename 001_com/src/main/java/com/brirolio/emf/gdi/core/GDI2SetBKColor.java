/*
 * Records the background color in the state only; nothing on the graphics changes here.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetBKColor extends GDI2Command{
	int bkcolor;
	
	public GDI2SetBKColor(int bkcolor) {
		this.bkcolor=bkcolor;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setBKColor(bkcolor);
	}

}
