/*
 * Describes a pentagon with a straight left side and a point at the middle of the right side. The
 * adjustment sets how far back from the right edge the point's slopes begin. computeGuides clamps
 * the adjustment and derives offsetX and midX, which getPaths and getTextRect then read.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PointedTabShape extends ShapeGeometry3 {

	private double midX;
	private double offsetX;
	private double halfOffset;
	private double adjustment = 50000.0;
	private double maxAdj;

	public PointedTabShape() {

	}

	public PointedTabShape(final Map map) {
		this();
		final Double adj = (Double) map.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public PointedTabShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.addCommand(new MoveToCommand(0.0, 0.0));
		pathData.addCommand(new LineToPoint(this.offsetX, 0.0));
		pathData.addCommand(new LineToPoint(this.width, this.height / 2.0));
		pathData.addCommand(new LineToPoint(this.offsetX, this.height));
		pathData.addCommand(new LineToPoint(0.0, this.height));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		return list;
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, 0, (int) this.midX, (int) this.height);
	}

	@Override
	public void computeGuides() {

		// This upper clamp keeps the offset below at most the width, so offsetX never goes below
		// 0.
		this.maxAdj = this.width * 100000.0 / Math.min(this.width, this.height);

		double adjustment;
		if (this.adjustment < 0.0) {
			adjustment = 0.0;
		} else if (this.adjustment > this.maxAdj) {
			adjustment = this.maxAdj;
		} else {
			adjustment = this.adjustment;
		}

		// Example: width 200, height 100 and adjustment 50000 give maxAdj 200000, offset 50,
		// offsetX 150 and midX 175, so the text spans 0 to 175 across.
		final double offset = adjustment * Math.min(this.width, this.height) / 100000.0;
		this.offsetX = 0.0 + this.width - offset;
		this.midX = (this.offsetX + this.width) / 2.0;
		this.halfOffset = this.offsetX * 1.0 / 2.0;
	}
}
