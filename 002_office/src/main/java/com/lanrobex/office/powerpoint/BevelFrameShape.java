/*
 * Builds a box whose bottom-right corner is cut off by a diagonal, with a thin shaded triangle
 * along that cut, from one adjustment value. computeGuides turns the clamped adjustment and the
 * current width and height into four guide coordinates. getPaths and getTextRect only read those
 * fields, so computeGuides has to run after the size is set and before either is called, or they
 * see zeros. getPaths returns three layers: an unstroked filled body, an unstroked darkened
 * triangle, and an unfilled outline over both.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BevelFrameShape extends ShapeGeometry3 {
	private double innerLeft, innerRight, innerTop, innerBottom;
	/**
	 * Default adjustment. computeGuides clamps it to 0..50000 and reads it as a fraction of the
	 * shorter side over 100000.
	 */
	private double adjustment = 16667.0;

	public BevelFrameShape() {
	}

	public BevelFrameShape(final Map map) {
		this();
		// Only a Double under "adj" is used. A missing key keeps the default, and a value of
		// another type fails the cast with ClassCastException.
		final Double adj = (Double) map.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public BevelFrameShape(double adj) {
		this();
		this.adjustment = adj;
	}

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.setExtrusionOk(false);
		pathData.setStroke(false);
		pathData.addCommand(new MoveToCommand(0.0, 0.0));
		pathData.addCommand(new LineToPoint(this.width, 0.0));
		pathData.addCommand(new LineToPoint(this.width, this.innerTop));
		pathData.addCommand(new LineToPoint(this.innerLeft, this.height));
		pathData.addCommand(new LineToPoint(0.0, this.height));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		final PathData pathData2 = new PathData();
		pathData2.setExtrusionOk(false);
		pathData2.setFill(FillMode.DarkenLess);
		pathData2.setStroke(false);
		// Triangle between the cut's two ends and an inner point just inside the cut, filled with
		// the darkened mode over the body.
		pathData2.addCommand(new MoveToCommand(this.innerLeft, this.height));
		pathData2.addCommand(new LineToPoint(this.innerRight, this.innerBottom));
		pathData2.addCommand(new LineToPoint(this.width, this.innerTop));
		pathData2.addCommand(new CloseCommand());
		list.add(pathData2);
		final PathData pathData3 = new PathData();
		pathData3.setExtrusionOk(false);
		pathData3.setFill(FillMode.None);
		// The outline is unfilled and stroked by default. It traces the triangle, then the outer
		// edge back to the cut, and ends without a CloseCommand.
		pathData3.addCommand(new MoveToCommand(this.innerLeft, this.height));
		pathData3.addCommand(new LineToPoint(this.innerRight, this.innerBottom));
		pathData3.addCommand(new LineToPoint(this.width, this.innerTop));
		pathData3.addCommand(new LineToPoint(this.innerLeft, this.height));
		pathData3.addCommand(new LineToPoint(0.0, this.height));
		pathData3.addCommand(new LineToPoint(0.0, 0.0));
		pathData3.addCommand(new LineToPoint(this.width, 0.0));
		pathData3.addCommand(new LineToPoint(this.width, this.innerTop));
		list.add(pathData3);
		return list;
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, 0, (int) this.width, (int) this.innerTop);
	}

	@Override
	public void computeGuides() {
		double n = this.adjustment;
		if (n < 0.0) {
			n = 0.0;
		} else if (n > 50000.0) {
			n = 50000.0;
		}
		// Example: width 200, height 100 and adjustment 16667 give n2 = 16.667 and n3 = 3.333, so
		// innerLeft = 183.33, innerRight = 186.67, innerTop = 83.33 and innerBottom = 86.67.
		final double n2 = n * Math.min(this.width, this.height) / 100000.0;
		final double n3 = 1.0 * n2 / 5.0;
		this.innerLeft = 0.0 + this.width - n2;
		this.innerRight = this.innerLeft + n3 - 0.0;
		this.innerTop = 0.0 + this.height - n2;
		this.innerBottom = this.innerTop + n3 - 0.0;
	}
}
