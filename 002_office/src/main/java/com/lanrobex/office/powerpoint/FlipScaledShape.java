/*
 * Describes a seven-sided polygon with its apex at the top middle of the box, mirrored about the
 * vertical centre line, whose size follows a horizontal and a vertical factor. computeGuides
 * derives six x and four y coordinates from those factors and the current size. getPaths joins
 * them into one closed outline and getTextRect uses the inner ones, so computeGuides must run
 * first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlipScaledShape extends ShapeGeometry3 {
	private double x1, x2, x3, x4, x5, x6;
	private double y1, y2, y3, y4;
	/**
	 * Both factors are read over 100000 as multiples of half the width or half the height, and
	 * neither is clamped.
	 */
	private double horizontalFactor = 102572.0;
	private double verticalFactorDefault = 105210.0;

	public FlipScaledShape(double horiz, double vert) {
		this();
		this.horizontalFactor = horiz;
		this.verticalFactorDefault = vert;
	}

	public FlipScaledShape() {
	}

	public FlipScaledShape(final Map map) {
		this();
		// Keys "hf" and "vf" are read independently. A missing key keeps that default, and a
		// non-Double value fails the cast.
		final Double hf = (Double) map.get("hf");
		if (hf != null) {
			this.horizontalFactor = hf;
		}
		final Double vf = (Double) map.get("vf");
		if (vf != null) {
			this.verticalFactorDefault = vf;
		}
	}

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		// Vertices run up the left side to the apex, down the right side, then along the bottom
		// edge between x4 and x3.
		pathData.addCommand(new MoveToCommand(this.x1, this.y2));
		pathData.addCommand(new LineToPoint(this.x2, this.y1));
		pathData.addCommand(new LineToPoint(this.width / 2.0, 0.0));
		pathData.addCommand(new LineToPoint(this.x5, this.y1));
		pathData.addCommand(new LineToPoint(this.x6, this.y2));
		pathData.addCommand(new LineToPoint(this.x4, this.y3));
		pathData.addCommand(new LineToPoint(this.x3, this.y3));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		return list;
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) this.x2, (int) this.y1, (int) this.x5, (int) this.y4);
	}

	@Override
	public void computeGuides() {
		// Example: width 200 and the default factor give x7 = 102.572 and x8 ≈ 100.0, so x1 ≈ 0
		// and x6 ≈ 200.
		final double x7 = this.width / 2.0 * this.horizontalFactor / 100000.0;
		final double y5 = this.height / 2.0 * this.verticalFactorDefault / 100000.0;
		final double y6 = this.height / 2.0 * this.verticalFactorDefault / 100000.0;

		final double x8 = x7 * 97493.0 / 100000.0;
		final double x9 = x7 * 78183.0 / 100000.0;
		final double x10 = x7 * 43388.0 / 100000.0;

		this.x1 = 0.0 + this.width / 2.0 - x8;
		this.x2 = 0.0 + this.width / 2.0 - x9;
		this.x3 = 0.0 + this.width / 2.0 - x10;
		this.x4 = 0.0 + this.width / 2.0 + x10;
		this.x5 = 0.0 + this.width / 2.0 + x9;
		this.x6 = 0.0 + this.width / 2.0 + x8;

		// Example: height 100 and the default factor give y5 = y6 = 52.605, so y1 ≈ 19.81, y2 ≈
		// 64.31, y3 ≈ 100 and y4 = 100 − y1 ≈ 80.19.
		this.y1 = 0.0 + y6 - y5 * 62349.0 / 100000.0;
		this.y2 = 0.0 + y6 + y5 * 22252.0 / 100000.0;
		this.y3 = 0.0 + y6 + y5 * 90097.0 / 100000.0;
		this.y4 = 0.0 + this.height - this.y1;
	}
}
