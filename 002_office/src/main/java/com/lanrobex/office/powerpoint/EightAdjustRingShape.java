/*
 * Computes four guide points from eight adjustment values scaled to the shape's height and width,
 * then returns three paths built from them: a filled but unstroked rectangle covering the frame,
 * an unfilled vertical line at xGuide1, and an unfilled open polyline through all four guide
 * points. Every constructor runs the no-argument constructor first, so defaults are in place
 * before arguments or map entries replace them. updateGuides must run after the size is known and
 * before getPaths, because getPaths only reads the guide fields that updateGuides last stored.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Frame with a vertical guide line and a three-segment polyline, positioned by
 * eight adjustment values (in 1/100000 of the shape size); the frame is not
 * stroked.
 */
public class EightAdjustRingShape extends ShapeGeometry3 {
	/**
	 * Adjustment values in 1/100000 of the shape size; odd-numbered ones scale the height into y
	 * guides and even-numbered ones scale the width into x guides.
	 */
	private double adjustment1, adjustment2, adjustment3, adjustment4,
	adjustment5, adjustment6, adjustment7, adjustment8;
	/**
	 * Guide coordinates written by updateGuides; they hold 0.0 until it runs, so the vertical line
	 * and polyline would collapse onto x = 0 and the origin.
	 */
	private double xGuide1, xGuide2, xGuide3, xGuide4;
	private double yGuide1, yGuide2, yGuide3, yGuide4;

	public EightAdjustRingShape(double adj1, double adj2, double adj3,
			double adj4, double adj5, double adj6, double adj7, double adj8) {
		// Defaults are set first, then all eight values are replaced by the arguments.
		this();
		this.adjustment1 = adj1;
		this.adjustment2 = adj2;
		this.adjustment3 = adj3;
		this.adjustment4 = adj4;
		this.adjustment5 = adj5;
		this.adjustment6 = adj6;
		this.adjustment7 = adj7;
		this.adjustment8 = adj8;
	}

	/**
	 * With a width of 1000 and a height of 600, these defaults put the vertical line at x =
	 * -83.33, left of the frame, and the last polyline point at y = 677.78, below it.
	 */
	public EightAdjustRingShape() {
		super();
		this.adjustment1 = 18750.0;
		this.adjustment2 = -8333.0;
		this.adjustment3 = 18750.0;
		this.adjustment4 = -16667.0;
		this.adjustment5 = 100000.0;
		this.adjustment6 = -16667.0;
		this.adjustment7 = 112963.0;
		this.adjustment8 = -8333.0;
	}

	/**
	 * Keys adj1 to adj8 override the matching default; an absent key or a null value keeps the
	 * default. Each value must be a Double, because any other boxed type, such as Integer, fails
	 * the cast with ClassCastException.
	 */
	public EightAdjustRingShape(Map adjustments) {
		this();
		Double value = (Double) adjustments.get("adj1");
		if (value != null) {
			this.adjustment1 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj2");
		if (value != null) {
			this.adjustment2 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj3");
		if (value != null) {
			this.adjustment3 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj4");
		if (value != null) {
			this.adjustment4 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj5");
		if (value != null) {
			this.adjustment5 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj6");
		if (value != null) {
			this.adjustment6 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj7");
		if (value != null) {
			this.adjustment7 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj8");
		if (value != null) {
			this.adjustment8 = value.doubleValue();
		}
	}

	@Override
	public IntRect getBounds() {
		// The bounds cover only the frame and are truncated toward zero (a width of 99.7 gives
		// 99); guide points outside the frame are not included.
		return new IntRect(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		// First path: the frame rectangle, filled but not stroked.
		PathData data = new PathData();
		data.setExtrusionOk(false);
		data.setStroke(false);
		data.addCommand(new MoveToCommand(0.0, 0.0));
		data.addCommand(new LineToPoint(this.width, 0.0));
		data.addCommand(new LineToPoint(this.width, this.height));
		data.addCommand(new LineToPoint(0.0, this.height));
		data.addCommand(new CloseCommand());
		list.add(data);
		// Second path: an unfilled vertical line across the full height at xGuide1.
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.None);
		data.addCommand(new MoveToCommand(this.xGuide1, 0.0));
		data.addCommand(new CloseCommand());
		data.addCommand(new LineToPoint(this.xGuide1, this.height));
		list.add(data);
		// Third path: an open polyline with no closing command, starting at the top of the
		// vertical line's x position, (xGuide1, yGuide1).
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.None);
		data.addCommand(new MoveToCommand(this.xGuide1, this.yGuide1));
		data.addCommand(new LineToPoint(this.xGuide2, this.yGuide2));
		data.addCommand(new LineToPoint(this.xGuide3, this.yGuide3));
		data.addCommand(new LineToPoint(this.xGuide4, this.yGuide4));
		list.add(data);
		return list;
	}

	@Override
	public void updateGuides() {
		// Each guide is size × adjustment / 100000, so 100000 maps to the full side; for a height
		// of 600, adjustment1 of 18750 gives yGuide1 = 112.5.
		this.yGuide1 = this.height * this.adjustment1 / 100000.0;
		this.xGuide1 = this.width * this.adjustment2 / 100000.0;
		this.yGuide2 = this.height * this.adjustment3 / 100000.0;
		this.xGuide2 = this.width * this.adjustment4 / 100000.0;
		this.yGuide3 = this.height * this.adjustment5 / 100000.0;
		this.xGuide3 = this.width * this.adjustment6 / 100000.0;
		this.yGuide4 = this.height * this.adjustment7 / 100000.0;
		this.xGuide4 = this.width * this.adjustment8 / 100000.0;
	}

}
