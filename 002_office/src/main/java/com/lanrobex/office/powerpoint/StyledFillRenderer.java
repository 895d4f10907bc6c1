package com.lanrobex.office.powerpoint;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * A solid fill: its colour, resolved against the theme colours, for the faces; the edges take the
 * same colour at three quarters of its brightness.
 */
public class StyledFillRenderer implements FillRenderer {

	private final int argb;

	public StyledFillRenderer(ObjectRefMatcher fill, ThemeColorProvider colors) {
		this.argb = fill.getRef().resolve(colors);
	}

	@Override
	public void drawFill(GL10 gl) {
		gl.glColor4f(Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f,
				Color.alpha(argb) / 255f);
	}

	@Override
	public void drawStroke(GL10 gl) {
		gl.glColor4f(Color.red(argb) * 0.75f / 255f, Color.green(argb) * 0.75f / 255f,
				Color.blue(argb) * 0.75f / 255f, Color.alpha(argb) / 255f);
	}
}
