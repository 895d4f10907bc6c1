/*
 * Makes the object stored at the given index current, and the state applies it to the graphics.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SelectObject extends GDI2Command{
	int index;
	
	public GDI2SelectObject(int index) {
		this.index=index;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.selectObject(index, graphics);
	}

}
