/*
 * Computes two guide points from four adjustment values scaled to the shape's height and width,
 * then returns three paths: a filled, unstroked frame rectangle, an unfilled vertical line at
 * xGuide1, and an unfilled single segment from (xGuide1, yGuide1) to (xGuide2, yGuide2).
 * updateGuides must run before getPaths, which only reads the stored guides.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Frame with a vertical guide line and a single line segment, positioned by
 * four adjustment values (in 1/100000 of the shape size).
 */
public class FourAdjustShape extends ShapeGeometry3 {

	/**
	 * Odd adjustments scale the height into y guides and even ones scale the width into x guides,
	 * in 1/100000 units.
	 */
	private double adjustment1, adjustment2, adjustment3, adjustment4;
	private double xGuide1, xGuide2;
	private double yGuide1, yGuide2;

	public FourAdjustShape(double adj1, double adj2, double adj3, double adj4) {
		// Defaults are set first, then all four values are replaced.
		this();
		this.adjustment1 = adj1;
		this.adjustment2 = adj2;
		this.adjustment3 = adj3;
		this.adjustment4 = adj4;
	}

	/**
	 * With a height of 800, adjustment3 of 112500 puts yGuide2 at 900, past the bottom edge; the
	 * negative adjustment4 puts xGuide2 left of the frame.
	 */
	public FourAdjustShape() {
		super();
		this.adjustment1 = 18750.0;
		this.adjustment2 = -8333.0;
		this.adjustment3 = 112500.0;
		this.adjustment4 = -38333.0;
	}

	/**
	 * Keys adj1 to adj4 override the defaults when present and non-null; a value that is not a
	 * Double fails the cast.
	 */
	public FourAdjustShape(Map adjustments) {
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
	}

	@Override
	public IntRect getBounds() {
		// Truncated frame size only; guide points outside the frame are ignored.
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
		data.addCommand(new MoveToCommand(xGuide1, 0.0));
		data.addCommand(new CloseCommand());
		data.addCommand(new LineToPoint(xGuide1, height));
		list.add(data);
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.None);
		// The segment starts at the same x as the vertical line.
		data.addCommand(new MoveToCommand(xGuide1, yGuide1));
		data.addCommand(new LineToPoint(xGuide2, yGuide2));
		list.add(data);
		return list;

	}

	@Override
	public void updateGuides() {
		// For a width of 1000, adjustment2 of -8333 gives xGuide1 = -83.33.
		this.yGuide1 = height * adjustment1 / 100000.0;
		this.xGuide1 = width * adjustment2 / 100000.0;
		this.yGuide2 = height * adjustment3 / 100000.0;
		this.xGuide2 = width * adjustment4 / 100000.0;
	}

}
