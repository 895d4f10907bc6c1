/*
 * Sets the window origin in the state from the raw record values, without the mapping that the
 * offset command applies.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetWindowOrg extends GDI2Command{
	int x,y;
	
	public GDI2SetWindowOrg(int x,int y) {
		this.x=x;
		this.y=y;
	}
	
	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setWindowOrg(x, y);
	}

}
