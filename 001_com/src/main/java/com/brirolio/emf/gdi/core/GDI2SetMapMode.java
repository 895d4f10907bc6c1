/*
 * Sets the state's mapping mode; later commands map their coordinates through that state.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetMapMode extends GDI2Command{
	int mapmode;

	public GDI2SetMapMode(int mode) {
		this.mapmode=mode;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setMapMode(mapmode);
	}

}
