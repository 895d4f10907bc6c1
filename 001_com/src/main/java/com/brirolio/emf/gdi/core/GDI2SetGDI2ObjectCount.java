/*
 * Passes the object count to the state, which holds the objects that are later selected by index.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetGDI2ObjectCount extends GDI2Command{
	int count;
	
	public GDI2SetGDI2ObjectCount(int count) {
		this.count=count;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setGDI2ObjectCount(count);
	}

}
