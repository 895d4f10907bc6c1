package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2OffsetViewportOrg extends GDI2Command{
	int x,y;
	
	public GDI2OffsetViewportOrg(int x,int y) {
		this.x=x;
		this.y=y;
	}
	
	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		// The offset is in device units and is passed on unmapped, like GDI2SetViewportOrg.
		int offsetX=x;
		int offsetY=y;
		state.offsetViewportOrg(offsetX, offsetY);
	}

}
