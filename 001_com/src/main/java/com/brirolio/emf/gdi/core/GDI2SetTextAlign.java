/*
 * Stores the text alignment flags in the state; no drawing happens when this command runs.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetTextAlign extends GDI2Command{
	int textalign;
	
	public GDI2SetTextAlign(int align) {
		this.textalign=align;
	}
	
	public void paint(Graphics2D graphics,GDI2State state) {
		state.setTextAlign(textalign);
	}

}
