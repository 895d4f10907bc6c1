/*
 * Scales the window extent by the numerator and denominator pair given for each axis, handing the
 * arithmetic to the state without touching the canvas.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Canvas;

class GDI2ScaleWindowExt extends GDI2Command{
	int xnom;
	int xdenom;
	int ynom;
	int ydenom;
	
	public GDI2ScaleWindowExt(int xnom,int xdenom,int ynom,int ydenom) {
		this.xnom=xnom;
		this.xdenom=xdenom;
		this.ynom=ynom;
		this.ydenom=ydenom;
	}
	
	public void paint(Canvas graphics,GDI2State state) {
		state.scaleWindowExt(xnom, xdenom, ynom, ydenom);
	}

}
