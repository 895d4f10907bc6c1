package com.lanrobex.office.powerpoint;

import javax.microedition.khronos.opengles.GL10;

/**
 * A fill that is no solid colour (a gradient, picture or pattern): mid-grey faces with darker
 * edges.
 */
public class DefaultFillRenderer implements FillRenderer {

	@Override
	public void drawFill(GL10 gl) {
		gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
	}

	@Override
	public void drawStroke(GL10 gl) {
		gl.glColor4f(0.25f, 0.25f, 0.25f, 1.0f);
	}
}
