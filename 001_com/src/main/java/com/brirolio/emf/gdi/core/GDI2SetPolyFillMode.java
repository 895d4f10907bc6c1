/*
 * Stores the fill mode that the polygon commands read, where 2 means winding and any other value
 * means even-odd.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetPolyFillMode extends GDI2Command{
	int polyfillmode;

	public GDI2SetPolyFillMode(int mode) {
		this.polyfillmode=mode;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setPolyFillMode(polyfillmode);
	}

}
