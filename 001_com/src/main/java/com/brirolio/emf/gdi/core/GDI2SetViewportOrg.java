/*
 * Stores the viewport origin in the state as given, in device units and with no mapping.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetViewportOrg extends GDI2Command{
	int x,y;
	
	public GDI2SetViewportOrg(int x,int y) {
		this.x=x;
		this.y=y;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setViewportOrg(x, y);
	}

}
