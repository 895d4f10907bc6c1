/*
 * Multiplies the viewport extent by the numerator and denominator ratio given for each axis,
 * leaving the arithmetic to the state.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2ScaleViewportExt extends GDI2Command{
	int xnom,xdenom,ynom,ydenom;

	public GDI2ScaleViewportExt(int xnom,int xdenom,int ynom,int ydenom) {
		this.xnom=xnom;
		this.xdenom=xdenom;
		this.ynom=ynom;
		this.ydenom=ydenom;
	}

	public void paint(Graphics2D graphics,GDI2State state) {
		state.scaleViewportExt(xnom, xdenom, ynom, ydenom);
	}

}
