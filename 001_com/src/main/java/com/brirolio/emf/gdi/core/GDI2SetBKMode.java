/*
 * Stores the background mode in the state; the graphics is left untouched.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetBKMode extends GDI2Command{
	int bkmode;
	
	public GDI2SetBKMode(int bkmode) {
		this.bkmode=bkmode;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setBKMode(bkmode);
	}

}
