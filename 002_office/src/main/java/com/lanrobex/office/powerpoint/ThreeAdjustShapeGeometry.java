/*
 * Builds a figure whose top edge and inner band follow a parabola measured down from the top, with
 * guides used directly as offsets from y = 0. Three adjustments (defaults 25000, 50000, 12500, or
 * "adj1".."adj3" from a map) are clamped in updateGuides into guide fields that getPaths and
 * getTextRect only read, so updateGuides must run after width and height change. getPaths returns
 * a fill-only body, a fill-only inner region with FillMode.DarkenLess, and an outline path that
 * repeats the body and adds four vertical segments.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeAdjustShapeGeometry extends ShapeGeometry3 {

	private double x1;
	private double clampedAdj1;
	private double x5;
	private double adj3Threshold;
	private double y6;
	private double y9;
	private double adjustment2;
	private double y4;
	private double x8;
	private double y12;
	private double y7;
	private double y11;
	private double y5;
	private double innerGap;
	private double adjustment1;
	private double x4;
	private double x9;
	private double x7;
	private double x6;
	private double x3;
	private double y2;
	private double adjustment3;
	private double x2;
	private double y3;
	private double y1;
	private double halfRadius;
	private double x1Plus;
	private double xMirror;

	public ThreeAdjustShapeGeometry(double adj1, double adj2,
			double adj3) {
		this();
		this.adjustment1 = adj1;
		this.adjustment2 = adj2;
		this.adjustment3 = adj3;
	}

	public ThreeAdjustShapeGeometry() {
		this.adjustment1 = 25000.0D;
		this.adjustment2 = 50000.0D;
		this.adjustment3 = 12500.0D;
	}

	public ThreeAdjustShapeGeometry(Map adjustments) {
		this();
		// Each entry is cast to Double, so a non-Double value throws ClassCastException; absent
		// entries keep the defaults.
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
	}

	@Override
	public IntRect getTextRect() {
		// With 800 by 400 and the default adjustments this is 200, 100, 600, 387 after the int
		// casts.
		return new IntRect((int) this.x1, (int) this.innerGap,
				(int) this.x2, (int) this.xMirror);
	}

	@Override
	public List getPaths() {
		ArrayList paths = new ArrayList();
		PathData path = new PathData();
		path.setStroke(false);
		path.setExtrusionOk(false);
		path.addCommand(new MoveToCommand(0.0D, 0.0D));
		path.addCommand(new QuadBezierPoint(this.halfRadius,
				this.y3, this.x1Plus, this.y1));
		path.addCommand(new LineToPoint(this.x1, this.x4));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y2, this.x2, this.x4));
		path.addCommand(new LineToPoint(this.x6, this.y1));
		path.addCommand(new QuadBezierPoint(this.x9, this.y3, width, 0.0D));
		path.addCommand(new LineToPoint(this.x5, this.y6));
		path.addCommand(new LineToPoint(width, this.x3));
		path.addCommand(new QuadBezierPoint(this.x7, this.y4, this.x2, this.y5));
		path.addCommand(new LineToPoint(this.x2, this.xMirror));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y7, this.x1, this.xMirror));
		path.addCommand(new LineToPoint(this.x1, this.y5));
		path.addCommand(new QuadBezierPoint(this.x8, this.y4, 0.0D, this.x3));
		path.addCommand(new LineToPoint(width / 8.0D, this.y6));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// Closed region between x1Plus and x6, bounded by the y1 and y11 guides, and the only path
		// given FillMode.DarkenLess.
		path = new PathData();
		path.setStroke(false);
		path.setFill(FillMode.DarkenLess);
		path.setExtrusionOk(false);
		path.addCommand(new MoveToCommand(this.x1Plus, this.y11));
		path.addCommand(new LineToPoint(this.x1Plus, this.y1));
		path.addCommand(new LineToPoint(this.x1, this.x4));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y2, this.x2, this.x4));
		path.addCommand(new LineToPoint(this.x6, this.y1));
		path.addCommand(new LineToPoint(this.x6, this.y11));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y12, this.x1Plus, this.y11));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new PathData();
		path.setStroke(true);
		path.setFill(FillMode.None);
		// Outline-only path that repeats the first path's boundary in the same order.
		path.addCommand(new MoveToCommand(0.0D, 0.0D));
		path.addCommand(new QuadBezierPoint(this.halfRadius,
				this.y3, this.x1Plus, this.y1));
		path.addCommand(new LineToPoint(this.x1, this.x4));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y2, this.x2, this.x4));
		path.addCommand(new LineToPoint(this.x6, this.y1));
		path.addCommand(new QuadBezierPoint(this.x9, this.y3, width, 0.0D));
		path.addCommand(new LineToPoint(this.x5, this.y6));
		path.addCommand(new LineToPoint(width, this.x3));
		path.addCommand(new QuadBezierPoint(this.x7, this.y4, this.x2, this.y5));
		path.addCommand(new LineToPoint(this.x2, this.xMirror));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y7, this.x1, this.xMirror));
		path.addCommand(new LineToPoint(this.x1, this.y5));
		path.addCommand(new QuadBezierPoint(this.x8, this.y4, 0.0D, this.x3));
		path.addCommand(new LineToPoint(width / 8.0D, this.y6));
		path.addCommand(new CloseCommand());

		// Four move/line pairs add open vertical segments at x1, x2, x1Plus and x6 that only this
		// stroked path draws.
		path.addCommand(new MoveToCommand(this.x1, this.y5));
		path.addCommand(new LineToPoint(this.x1, this.x4));

		path.addCommand(new MoveToCommand(this.x2, this.x4));
		path.addCommand(new LineToPoint(this.x2, this.y5));

		path.addCommand(new MoveToCommand(this.x1Plus, this.y1));
		path.addCommand(new LineToPoint(this.x1Plus, this.y11));

		path.addCommand(new MoveToCommand(this.x6, this.y11));
		path.addCommand(new LineToPoint(this.x6, this.y1));
		paths.add(path);
		return paths;
	}

	@Override
	public void updateGuides() {
		// adj1 is clamped to 0..100000, adj2 to 25000..75000, and adj3 to max(0, adj1 - (100000 -
		// adj1) / 2)..adj1; with the defaults the floor is 0, so adj3 stays 12500.
		this.clampedAdj1 = (this.adjustment1 < 0.0D ? 0.0D : this.adjustment1 > 100000.0D ? 100000.0D
				: this.adjustment1);
		double clampedAdj2 = this.adjustment2 < 25000.0D ? 25000.0D
				: this.adjustment2 > 75000.0D ? 75000.0D : this.adjustment2;
		double halfRemainder = (100000.0D - this.clampedAdj1) * 1.0D / 2.0D;
		this.adj3Threshold = Math.max(0.0D, this.clampedAdj1 + 0.0D - halfRemainder);
		double clampedAdj3 = this.adjustment3 < this.adj3Threshold ? this.adj3Threshold
				: this.adjustment3 > this.clampedAdj1 ? this.clampedAdj1
						: this.adjustment3;

		// For 800 by 400 and the defaults, x1 = 200, x2 = 600, x1Plus = 300, x6 = 500 and x5 =
		// 700.
		double halfSpan = clampedAdj2 * width / 200000.0D;

		this.x1 = (width / 2.0D + 0.0D - halfSpan);

		this.x1Plus = (this.x1 + width / 8.0D - 0.0D);

		this.x6 = (width + 0.0D - this.x1Plus);

		this.x2 = (width + 0.0D - this.x1);
		this.x5 = (width + 0.0D - width / 8.0D);

		double curveDepth = height * clampedAdj3 / 100000.0D;

		// curveFactor * (x - x * x / width) is a parabola that is 0 at both sides and peaks at
		// curveDepth in the middle; here curveDepth = 50 and curveFactor = 0.25.
		double curveFactor = 4.0D * curveDepth / width;

		// innerGap first holds x1Plus squared over width (112.5) only to compute y1, and is
		// reassigned further down, so y1 must be computed before that line.
		this.innerGap = (this.x1Plus * this.x1Plus / width);

		this.y1 = ((this.x1Plus + 0.0D - this.innerGap) * curveFactor / 1.0D);

		// halfRadius and y3 form the control point for the curve from the corner to x1Plus, the
		// edge tangent taken halfway along, so the quadratic matches the parabola exactly; in the
		// example y1 = 46.875 and y3 = 37.5.
		this.halfRadius = (this.x1Plus * 1.0D / 2.0D);

		this.y3 = (this.halfRadius * curveFactor / 1.0D);

		this.x9 = (width + 0.0D - this.halfRadius);

		// innerGap becomes the band height (100); bandOffset = 100 - 50 = 50 shifts the inner
		// parabola down by that amount.
		this.innerGap = (height * this.clampedAdj1 / 100000.0D);

		double bandOffset = this.innerGap + 0.0D - curveDepth;

		double x1Ratio = this.x1 * this.x1 / width;

		double x1Curve = (this.x1 + 0.0D - x1Ratio) * curveFactor / 1.0D;

		this.x4 = (x1Curve + bandOffset - 0.0D);

		// y2 equals 2 * (curveDepth + bandOffset) - x4, the control height that keeps the x1..x2
		// segment on the shifted parabola; in the example x4 = 87.5, used as a y coordinate, and
		// y2 = 200 - 87.5 = 112.5.
		this.y2 = (curveDepth + bandOffset - this.x4 + curveDepth - 0.0D + bandOffset - 0.0D);

		// x3 = 300 in the example; y5, xMirror, y4 and y7 repeat the curves shifted by x3, giving
		// 337.5, 387.5, 325 and 412.5 for the y7 control point.
		this.x3 = (height + 0.0D - this.innerGap);

		// (43.75 + 300) / 2 = 171.875 in the example.
		this.y6 = ((14.0D * curveDepth / 16.0D + this.x3) / 2.0D);

		this.y5 = (x1Curve + this.x3 - 0.0D);

		this.xMirror = (this.x4 + this.x3 - 0.0D);

		this.x8 = (this.x1 * 1.0D / 2.0D);

		this.y4 = (curveFactor * this.x8 / 1.0D + this.x3 - 0.0D);

		this.x7 = (width + 0.0D - this.x8);

		this.y7 = (this.y2 + this.x3 - 0.0D);

		// y12 mirrors y11 about innerGap: 96.875 and 103.125 in the example.
		this.y11 = (this.y1 + bandOffset - 0.0D);

		this.y12 = (this.innerGap + this.innerGap - this.y11);

		this.y9 = (height + 0.0D - curveDepth);
	}
}
