/*
 * Computes three guide points from six adjustment values and returns three paths: a filled,
 * unstroked frame, an unfilled vertical line at xGuide3, and an unfilled two-segment polyline from
 * (xGuide3, yGuide1) through (xGuide1, yGuide2) to (xGuide2, yGuide3). The x guides are not
 * numbered in adjustment order: adjustment2 feeds xGuide3, adjustment4 feeds xGuide1 and
 * adjustment6 feeds xGuide2. updateGuides must run before getPaths, which only reads the stored
 * values.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Frame with a vertical guide line and a two-segment polyline, positioned by
 * six adjustment values (in 1/100000 of the shape size).
 */
public class SixAdjustShape extends ShapeGeometry3 {

	/**
	 * Odd adjustments scale the height and even ones scale the width, in 1/100000 units.
	 */
	private double adjustment1, adjustment2, adjustment3, adjustment4, adjustment5, adjustment6;
	/**
	 * Guide coordinates, 0.0 until updateGuides runs.
	 */
	private double xGuide1, xGuide2, xGuide3;
	private double yGuide1, yGuide2, yGuide3;

	public SixAdjustShape(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6) {
		// Defaults are set first, then all six values are replaced.
		this();
		this.adjustment1 = adj1;
		this.adjustment2 = adj2;
		this.adjustment3 = adj3;
		this.adjustment4 = adj4;
		this.adjustment5 = adj5;
		this.adjustment6 = adj6;
	}

	/**
	 * With a width of 600, adjustment6 of -46667 gives xGuide2 of about -280, so the polyline ends
	 * left of the frame; adjustment5 of 112500 puts that end below the bottom edge.
	 */
	public SixAdjustShape() {
		super();
		this.adjustment1 = 18750.0;
		this.adjustment2 = -8333.0;
		this.adjustment3 = 18750.0;
		this.adjustment4 = -16667.0;
		this.adjustment5 = 112500.0;
		this.adjustment6 = -46667.0;
	}

	/**
	 * Keys adj1 to adj6 override the defaults when present and non-null; each value must be a
	 * Double or the cast throws ClassCastException.
	 */
	public SixAdjustShape(Map adjustments) {
		this();
		Double value = (Double) adjustments.get("adj1");
		if (value != null) {
			adjustment1 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj2");
		if (value != null) {
			adjustment2 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj3");
		if (value != null) {
			adjustment3 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj4");
		if (value != null) {
			adjustment4 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj5");
		if (value != null) {
			adjustment5 = value.doubleValue();
		}
		value = (Double) adjustments.get("adj6");
		if (value != null) {
			adjustment6 = value.doubleValue();
		}
	}

	@Override
	public IntRect getBounds() {
		// Truncated frame size only; guide points are not included.
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData data = new PathData();
		data.setExtrusionOk(false);
		data.setStroke(false);
		data.addCommand(new MoveToCommand(0.0, 0.0));
		data.addCommand(new LineToPoint(width, 0.0));
		data.addCommand(new LineToPoint(width, height));
		data.addCommand(new LineToPoint(0.0, height));
		data.addCommand(new CloseCommand());
		list.add(data);
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.None);
		// The vertical line uses xGuide3, the value derived from adjustment2, which is also where
		// the polyline starts.
		data.addCommand(new MoveToCommand(xGuide3, 0.0));
		data.addCommand(new CloseCommand());
		data.addCommand(new LineToPoint(xGuide3, height));
		list.add(data);
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.None);
		data.addCommand(new MoveToCommand(xGuide3, yGuide1));
		data.addCommand(new LineToPoint(xGuide1, yGuide2));
		data.addCommand(new LineToPoint(xGuide2, yGuide3));
		list.add(data);
		return list;
	}

	@Override
	public void updateGuides() {
		this.yGuide1 = height * adjustment1 / 100000.0;
		// xGuide3 comes from adjustment2: for a width of 1000, -8333 gives -83.33.
		this.xGuide3 = width * adjustment2 / 100000.0;
		this.yGuide2 = height * adjustment3 / 100000.0;
		this.xGuide1 = width * adjustment4 / 100000.0;
		this.yGuide3 = height * adjustment5 / 100000.0;
		this.xGuide2 = width * adjustment6 / 100000.0;
	}

}
