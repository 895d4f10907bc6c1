/*
 * Holds the data for one parsed fill. Theme2 keeps these in its fill and background fill lists and
 * hands them out by index.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.awt.Color;

import java.util.Vector;

/**
 * Theme fill style, used for both theme fill styles and background fill
 * styles.
 */
public class FillStyle {

	public int fillType;
	public Color secondaryColor;
	public Color color;
	public boolean rotateWithShape;
	public Vector<Color> gradientColors;
	public Vector<Integer> gradientPositions;
	public int flipMode;
	public int tileScaleY;
	public int tileOffsetY;
	public int tileOffsetX;
	public int tileScaleX;
	public int angle;
	public int fillLeft;
	public int fillTop;
	public int fillRight;
	public int fillBottom;

	/**
	 * Starts with empty gradient vectors so handlers can append stops without null checks; ints
	 * start at zero and colors at null.
	 */
	public FillStyle() {
		gradientColors = new Vector<Color>();
		gradientPositions = new Vector<Integer>();
	}

	/**
	 * Copies the scalar fields and the color references, but the two gradient vectors are shared
	 * with this style, so adding a stop to the copy also changes the original.
	 */
	public FillStyle copy() {
		FillStyle c = new FillStyle();
		c.fillType = this.fillType;
		c.secondaryColor = this.secondaryColor;
		c.color = this.color;
		c.rotateWithShape = this.rotateWithShape;
		c.gradientColors = this.gradientColors;
		c.gradientPositions = this.gradientPositions;
		c.flipMode = flipMode;
		c.tileScaleY = tileScaleY;
		c.tileOffsetY = tileOffsetY;
		c.tileOffsetX = tileOffsetX;
		c.tileScaleX = tileScaleX;
		c.angle = angle;
		c.fillLeft = fillLeft;
		c.fillTop = fillTop;
		c.fillRight = fillRight;
		c.fillBottom = fillBottom;
		return c;
	}
}
