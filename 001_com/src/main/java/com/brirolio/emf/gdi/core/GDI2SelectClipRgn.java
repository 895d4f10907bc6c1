/*
 * Drops the clip region in both the state and the graphics, so that later drawing is unclipped.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SelectClipRgn extends GDI2Command{
	int index;

	public GDI2SelectClipRgn(int index) {
		this.index=index;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setClipRegion(null);
		graphics.setClip(null);
	}

}
