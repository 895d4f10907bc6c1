/*
 * Builds a figure whose top and inner band follow a parabola measured up from the bottom edge,
 * since each guide is height minus an offset. Three adjustments (defaults 25000, 50000, 12500, or
 * "adj1".."adj3" from a map) are clamped in updateGuides and turned into guide fields. getPaths
 * and getTextRect only read those fields, so updateGuides must run after width and height change.
 * getPaths returns a fill-only body, a fill-only inner region with FillMode.DarkenLess, and an
 * outline path that retraces the body and adds four vertical segments.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeAdjustShapeAlternate extends ShapeGeometry3 {

	private double x1;
	private double clampedAdj1;
	private double x5;
	private double adj3Threshold;
	private double y6;
	private double insetBase;
	private double adjustment2;
	private double y4;
	private double x8;
	private double y12;
	private double y7;
	private double y11;
	private double y5;
	private double y13;
	private double adjustment1;
	private double x4;
	private double x9;
	private double x7;
	private double x6;
	private double x3;
	private double y2;
	private double adjustment3;
	private double y8;
	private double y3;
	private double y1;
	private double halfRadius;
	private double x1Plus;
	private double x2;

	public ThreeAdjustShapeAlternate(double adj1, double adj2,
			double adj3) {
		this();
		this.adjustment1 = adj1;
		this.adjustment2 = adj2;
		this.adjustment3 = adj3;
	}

	public ThreeAdjustShapeAlternate() {
		this.adjustment1 = 25000.0D;
		this.adjustment2 = 50000.0D;
		this.adjustment3 = 12500.0D;
	}

	public ThreeAdjustShapeAlternate(Map adjustments) {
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
		// With 800 by 400 and the default adjustments this is 200, 12, 600, 300 after the int
		// casts.
		return new IntRect((int) this.x1, (int) this.y8,
				(int) this.x2, (int) this.y13);
	}

	@Override
	public List getPaths() {
		ArrayList paths = new ArrayList();
		PathData path = new PathData();
		path.setStroke(false);
		path.setExtrusionOk(false);
		path.addCommand(new MoveToCommand(0.0D, height));
		path.addCommand(new QuadBezierPoint(this.halfRadius,
				this.y3, this.x1Plus, this.y1));
		path.addCommand(new LineToPoint(this.x1, this.x4));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y2, this.x2, this.x4));
		path.addCommand(new LineToPoint(this.x6, this.y1));
		path.addCommand(new QuadBezierPoint(this.x9, this.y3, width, height));
		path.addCommand(new LineToPoint(this.x5, this.y6));
		path.addCommand(new LineToPoint(width, this.x3));
		path.addCommand(new QuadBezierPoint(this.x7, this.y4, this.x2, this.y5));
		path.addCommand(new LineToPoint(this.x2, this.y8));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y7, this.x1, this.y8));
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

		// Outline-only path that visits the first path's points in reverse order, starting and
		// ending at the bottom-left corner.
		path = new PathData();
		path.setStroke(true);
		path.setFill(FillMode.None);
		path.addCommand(new MoveToCommand(0.0D, height));
		path.addCommand(new LineToPoint(width / 8.0D, this.y6));
		path.addCommand(new LineToPoint(0.0D, this.x3));
		path.addCommand(new QuadBezierPoint(this.x8, this.y4, this.x1, this.y5));
		path.addCommand(new LineToPoint(this.x1, this.y8));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y7, this.x2, this.y8));
		path.addCommand(new LineToPoint(this.x2, this.y5));
		path.addCommand(new QuadBezierPoint(this.x7, this.y4, width, this.x3));
		path.addCommand(new LineToPoint(this.x5, this.y6));
		path.addCommand(new LineToPoint(width, height));
		path.addCommand(new QuadBezierPoint(this.x9, this.y3, this.x6, this.y1));
		path.addCommand(new LineToPoint(this.x2, this.x4));
		path.addCommand(new QuadBezierPoint(width / 2.0D, this.y2, this.x1, this.x4));
		path.addCommand(new LineToPoint(this.x1Plus, this.y1));
		path.addCommand(new QuadBezierPoint(this.halfRadius, this.y3, 0.0D, height));
		path.addCommand(new CloseCommand());

		// After the close, four move/line pairs add open vertical segments at x1, x2, x1Plus and
		// x6 that only this stroked path draws.
		path.addCommand(new MoveToCommand(this.x1, this.x4));
		path.addCommand(new LineToPoint(this.x1, this.y5));

		path.addCommand(new MoveToCommand(this.x2, this.y5));
		path.addCommand(new LineToPoint(this.x2, this.x4));

		path.addCommand(new MoveToCommand(this.x1Plus, this.y11));
		path.addCommand(new LineToPoint(this.x1Plus, this.y1));

		path.addCommand(new MoveToCommand(this.x6, this.y1));
		path.addCommand(new LineToPoint(this.x6, this.y11));
		paths.add(path);
		return paths;
	}

	@Override
	public void updateGuides() {
		// adj1 is clamped to 0..100000, adj2 to 25000..75000, and adj3 to max(0, adj1 - (100000 -
		// adj1) / 2)..adj1; with the defaults the floor is max(0, -12500) = 0, so adj3 stays
		// 12500, while adj1 = 80000 raises it to 70000.
		this.clampedAdj1 = (this.adjustment1 < 0.0D ? 0.0D : this.adjustment1 > 100000.0D ? 100000.0D
				: this.adjustment1);
		double clampedAdj2 = this.adjustment2 < 25000.0D ? 25000.0D
				: this.adjustment2 > 75000.0D ? 75000.0D : this.adjustment2;
		double halfRemainder = (100000.0D - this.clampedAdj1) * 1.0D / 2.0D;
		this.adj3Threshold = Math.max(0.0D, this.clampedAdj1 + 0.0D - halfRemainder);
		double clampedAdj3 = this.adjustment3 < this.adj3Threshold ? this.adj3Threshold
				: this.adjustment3 > this.clampedAdj1 ? this.clampedAdj1
						: this.adjustment3;

		// x1 and x2 sit halfSpan either side of the centre, with x1Plus and x6 a further eighth of
		// the width inward; for 800 by 400 and the defaults, x1 = 200, x2 = 600, x1Plus = 300, x6
		// = 500, x5 = 700.
		double halfSpan = clampedAdj2 * width / 200000.0D;

		this.x1 = (width / 2.0D + 0.0D - halfSpan);

		this.x1Plus = (this.x1 + width / 8.0D - 0.0D);

		this.x6 = (width + 0.0D - this.x1Plus);

		this.x2 = (width + 0.0D - this.x1);
		this.x5 = (width + 0.0D - width / 8.0D);

		this.insetBase = (height * clampedAdj3 / 100000.0D);

		// curveFactor * (x - x * x / width) is a parabola that is 0 at both sides and peaks at
		// insetBase in the middle, and each Curve offset below uses it; in the example insetBase =
		// 50 and curveFactor = 0.25.
		double curveFactor = 4.0D * this.insetBase / width;

		// x3 first holds x1Plus squared over width (112.5 in the example) only to feed
		// x1PlusCurve, and is reassigned further down, so this step must stay before that line.
		this.x3 = (this.x1Plus * this.x1Plus / width);

		double x1PlusCurve = (this.x1Plus + 0.0D - this.x3) * curveFactor / 1.0D;

		this.y1 = (height + 0.0D - x1PlusCurve);

		// halfRadius and y3 form the control point for the curve from the corner to x1Plus: the
		// edge tangent taken halfway along, which makes the quadratic follow the parabola exactly;
		// in the example y3 = 400 - 37.5 = 362.5.
		this.halfRadius = (this.x1Plus * 1.0D / 2.0D);

		double halfRadiusCurve = this.halfRadius * curveFactor / 1.0D;

		this.y3 = (height + 0.0D - halfRadiusCurve);

		this.x9 = (width + 0.0D - this.halfRadius);

		// x3 now takes the band height that getPaths uses, 100 in the example; bandOffset = 100 -
		// 50 = 50 shifts the inner parabola by that amount.
		this.x3 = (height * this.clampedAdj1 / 100000.0D);

		double bandOffset = this.x3 + 0.0D - this.insetBase;

		double x1Ratio = this.x1 * this.x1 / width;

		double x1Curve = (this.x1 + 0.0D - x1Ratio) * curveFactor / 1.0D;

		double x4Offset = x1Curve + bandOffset - 0.0D;

		this.x4 = (height + 0.0D - x4Offset);

		// y2Offset equals 2 * (insetBase + bandOffset) - x4Offset, the control height that keeps
		// the x1..x2 segment on the shifted parabola; in the example 200 - 87.5 = 112.5, so y2 =
		// 287.5 while x4, used as a y coordinate, is 312.5.
		double y2Offset = this.insetBase + bandOffset - x4Offset + this.insetBase - 0.0D + bandOffset
				- 0.0D;

		this.y2 = (height + 0.0D - y2Offset);

		// y13 = 300 in the example; y5, y8, y4 and y7 repeat the same curves shifted by y13,
		// giving 62.5, 12.5, 75 and -12.5 for the y7 control point.
		this.y13 = (height + 0.0D - this.x3);

		// (43.75 + 300) / 2 = 171.875 in the example, so y6 = 228.125.
		double y6Offset = (this.insetBase * 14.0D / 16.0D + this.y13) / 2.0D;

		this.y6 = (height + 0.0D - y6Offset);

		double y5Offset = x1Curve + this.y13 - 0.0D;

		this.y5 = (height + 0.0D - y5Offset);

		double y8Offset = this.y13 + x4Offset - 0.0D;

		this.y8 = (height + 0.0D - y8Offset);

		this.x8 = (this.x1 * 1.0D / 2.0D);

		double y4Offset = curveFactor * this.x8 / 1.0D + this.y13 - 0.0D;

		this.y4 = (height + 0.0D - y4Offset);

		this.x7 = (width + 0.0D - this.x8);

		double y7Offset = this.y13 + y2Offset - 0.0D;

		this.y7 = (height + 0.0D - y7Offset);

		double y11Offset = x1PlusCurve + bandOffset - 0.0D;

		this.y11 = (height + 0.0D - y11Offset);

		// y12's offset mirrors y11's about x3: 96.875 and 103.125 in the example, so y11 = 303.125
		// and y12 = 296.875.
		double y12Offset = this.x3 + this.x3 - y11Offset;

		this.y12 = (height + 0.0D - y12Offset);
	}
}
