package com.brirolio.emf.gdi.core;

import android.graphics.Canvas;

class GDI2SetTextAlign extends GDI2Command{
	int textalign;
	
	public GDI2SetTextAlign(int align) {
		this.textalign=align;
	}
	
	public void paint(Canvas graphics,GDI2State state) {
		// The alignment value is stored in the state unchanged.
		state.setTextAlign(textalign);
	}

}
