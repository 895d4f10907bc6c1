/*
 * Pushes the current drawing state so that a later restore can return to it.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SaveDC extends GDI2Command{

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.saveDC();
	}

}
