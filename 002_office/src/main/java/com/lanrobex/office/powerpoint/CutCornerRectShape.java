/*
 * Describes a rectangular frame in a single path: the outer box, plus an inner rectangle inset on
 * every side by one amount. computeGuides turns the clamped adjustment into that inset and the
 * inner far corner. getPaths and getTextRect read these values, so computeGuides must run first,
 * and text is fitted to the inner rectangle.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CutCornerRectShape extends ShapeGeometry3 {
	/**
	 * cutSize is the inset on each side, and innerRight and innerBottom are the far corner of the
	 * inner rectangle.
	 */
	private double cutSize, innerRight, innerBottom;
	private double cornerAdj = 12500.0;

	public CutCornerRectShape() {
	}

	public CutCornerRectShape(final Map map) {
		this();
		final Double adj1 = (Double) map.get("adj1");
		if (adj1 != null) {
			this.cornerAdj = adj1;
		}
	}

	public CutCornerRectShape(double cornerAdj) {
		this();
		this.cornerAdj = cornerAdj;
	}

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.addCommand(new MoveToCommand(0.0, 0.0));
		pathData.addCommand(new LineToPoint(this.width, 0.0));
		pathData.addCommand(new LineToPoint(this.width, this.height));
		pathData.addCommand(new LineToPoint(0.0, this.height));
		pathData.addCommand(new CloseCommand());
		// The inner rectangle runs the opposite way round from the outer one, within the same
		// PathData.
		pathData.addCommand(new MoveToCommand(this.cutSize, this.cutSize));
		pathData.addCommand(new LineToPoint(this.cutSize, this.innerBottom));
		pathData.addCommand(new LineToPoint(this.innerRight, this.innerBottom));
		pathData.addCommand(new LineToPoint(this.innerRight, this.cutSize));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		return list;
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) this.cutSize, (int) this.cutSize, (int) this.innerRight, (int) this.innerBottom);
	}

	@Override
	public void computeGuides() {
		double n = this.cornerAdj;
		if (n < 0.0) {
			n = 0.0;
		} else if (n > 50000.0) {
			n = 50000.0;
		}
		// Example: width 200, height 100 and adjustment 12500 give cutSize 12.5, innerRight 187.5
		// and innerBottom 87.5. At the clamp maximum of 50000 the inset is half the shorter side,
		// so here the inner rectangle would have zero height.
		this.cutSize = n * Math.min(this.width, this.height) / 100000.0;
		this.innerRight = 0.0 + this.width - this.cutSize;
		this.innerBottom = 0.0 + this.height - this.cutSize;
	}
}
