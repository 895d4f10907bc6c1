/*
 * Draws a box whose top and right sides are bevelled, as four paths: a front face, a darkened
 * right face, a lightened top face, and an unfilled outline that also strokes the inner edges.
 * computeGuides turns the adjust value into the bevel depth radius and the inset edges. getPaths
 * and getTextRect only read these fields, so computeGuides must run before them.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FrameGeometry2 extends ShapeGeometry3 {

	private double adj = 25000.0;
	private double bottomInset;
	private double rightInset;
	private double midX;
	private double midY;
	private double bottomHalf;
	private double rightHalf;
	/* gd */ private double radius;

	public FrameGeometry2(double adj) {
		this();
		this.adj = adj;
	}

	public FrameGeometry2() {
		super();
	}

	/**
	 * Only the key "adj" is read. If it is absent, the default 25000 stays, and a value that is
	 * not a Double throws ClassCastException.
	 */
	public FrameGeometry2(Map adjustValues) {
		this();
		final Double adj = (Double) adjustValues.get("adj");
		if (adj != null) {
			this.adj = adj;
		}
	}

	@Override
	public IntRect getTextRect() {
		// Text sits on the front face only, below the top face and left of the right face.
		return new IntRect(0, (int) radius, (int) rightInset, (int) height);
	}

	@Override
	public List getPaths() {
		List ret = new ArrayList();
		PathData pd;
		pd = new PathData();
		pd.setExtrusionOk(false);
		pd.setStroke(false);
		pd.addCommand(new MoveToCommand(0, radius));
		pd.addCommand(new LineToPoint(rightInset, radius));
		pd.addCommand(new LineToPoint(rightInset, height));
		pd.addCommand(new LineToPoint(0, height));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.setExtrusionOk(false);
		pd.setFill(FillMode.DarkenLess);
		pd.setStroke(false);
		pd.addCommand(new MoveToCommand(rightInset, radius));
		pd.addCommand(new LineToPoint(width, 0));
		pd.addCommand(new LineToPoint(width, bottomInset));
		pd.addCommand(new LineToPoint(rightInset, height));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.setExtrusionOk(false);
		pd.setFill(FillMode.LightenLess);
		pd.setStroke(false);
		pd.addCommand(new MoveToCommand(0, radius));
		pd.addCommand(new LineToPoint(radius, 0));
		pd.addCommand(new LineToPoint(width, 0));
		pd.addCommand(new LineToPoint(rightInset, radius));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.setExtrusionOk(false);
		pd.setFill(FillMode.None);
		pd.addCommand(new MoveToCommand(0, radius));
		pd.addCommand(new LineToPoint(radius, 0));
		pd.addCommand(new LineToPoint(width, 0));
		pd.addCommand(new LineToPoint(width, bottomInset));
		pd.addCommand(new LineToPoint(rightInset, height));
		pd.addCommand(new LineToPoint(0, height));
		pd.addCommand(new CloseCommand());
		// After the outer outline is closed, these open strokes add the front face's top edge, the
		// diagonal from its top-right to the box corner, and its right edge.
		pd.addCommand(new MoveToCommand(0, radius));
		pd.addCommand(new LineToPoint(rightInset, radius));
		pd.addCommand(new LineToPoint(width, 0));
		pd.addCommand(new MoveToCommand(rightInset, radius));
		pd.addCommand(new LineToPoint(rightInset, height));
		ret.add(pd);
		return ret;
	}

	@Override
	public void computeGuides() {
		// ADJUSTMENT VALUES
		final double adj1 = this.adj;
		double shapeAdj1;
		shapeAdj1 = adj1;
		// Clamping to 0..100000 keeps the depth between zero and the full shorter side.
		if (shapeAdj1 < 0) {
			shapeAdj1 = 0;
		} else if (shapeAdj1 > 100000) {
			shapeAdj1 = 100000;
		}
		// GUIDES
		radius = shapeAdj1 * Math.min(width, height) / 100000;
		bottomInset = height - radius + 0;
		bottomHalf = (1 * bottomInset) / 2.0;
		midY = (radius + height) / 2;
		rightInset = width - radius + 0;
		rightHalf = (1 * rightInset) / 2.0;
		midX = (radius + width) / 2;
	}
}
