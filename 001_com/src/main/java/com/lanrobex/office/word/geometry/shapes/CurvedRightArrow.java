/*
 * Builds a curved arrow whose head points right, with its tip on the right edge at (width, y6) and
 * the head's base on the vertical line x1. Three adjust values from a constructor, in 100000ths of
 * the shorter side, are clamped by update and turned into the coordinates and angles kept in
 * fields. buildPaths only reads those fields, so update must have run for the current width and
 * height. The ellipses use radii width and radiusY, and the head sits at the far end of the outer
 * arc from its start at (0, radiusY).
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 弧形向右箭头
 * <b>调节点个数：</b> 3 
 * <b>调节点0：</b>弧形粗细，取值范围为0到调节点1的值，按路径短边的百分比描述 
 * <b>调节点1：</b>箭头宽度，取值范围为0到maxAdj2，按路径短边的百分比描述
 * <b>调节点2：</b>箭头长度，取值范围为0到maxAdj3，按路径短边的百分比描述 <br>
 */
public class CurvedRightArrow extends Geometry {

	/**
	 * Band thickness; update clamps it to 0..a2, the clamped head width.
	 */
	private double adj1 = 25000d;

	/**
	 * Head width; clamped to 0..maxAdj2, half the height over the shorter side.
	 */
	private double adj2 = 50000d;

	/**
	 * Head length; clamped to 0..maxAdj3, which depends on the clamped thickness and head width.
	 */
	private double adj3 = 25000d;

	public CurvedRightArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedRightArrow() {
		super();
	}

	/**
	 * A missing key leaves that adjust value at its default.
	 */
	public CurvedRightArrow(Map<String, Double> avLst) {
		this();

		Double v = avLst.get("adj1");
		if (v != null) {
			adj1 = v;
		}

		v = avLst.get("adj2");
		if (v != null) {
			adj2 = v;
		}

		v = avLst.get("adj3");
		if (v != null) {
			adj3 = v;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// fill, no stroke
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			// Sweeps the arc backward from 180 degrees to the head, runs out to the tip and back
			// to x1, then returns along the inner arc from startAngle.
			path.addCommand(new MoveTo(0, radiusY));
			path.addCommand(new ArcToCommand(width, radiusY, 10800000d, negSwingAngle));
			path.addCommand(new LineTo(x1, y4));
			path.addCommand(new LineTo(width, y6));
			path.addCommand(new LineTo(x1, y8));
			path.addCommand(new LineTo(x1, y7));
			path.addCommand(new ArcToCommand(width, radiusY, startAngle, swingAngle));
			path.addCommand(new CloseCommand());
			result.add(path);
		}

		{
			// shadow
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.DarkenLess);
			path.setStroke(false);
			// The shaded region starts at (width, th) and joins the inner arc from 270 degrees
			// with the arc from startAngle3.
			path.addCommand(new MoveTo(width, th));
			path.addCommand(new ArcToCommand(width, radiusY, 16200000d, innerSwingAngle));
			path.addCommand(new ArcToCommand(width, radiusY, startAngle3, outerSwingAngle));
			path.addCommand(new CloseCommand());
			result.add(path);
		}

		{
			// line, no fill
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(0, radiusY));
			path.addCommand(new ArcToCommand(width, radiusY, 10800000d, negSwingAngle));
			path.addCommand(new LineTo(x1, y4));
			path.addCommand(new LineTo(width, y6));
			path.addCommand(new LineTo(x1, y8));
			path.addCommand(new LineTo(x1, y7));
			path.addCommand(new ArcToCommand(width, radiusY, startAngle, swingAngle));
			// After the outline of band and head, the stroke retraces the second band and ends
			// without a CloseCommand.
			path.addCommand(new LineTo(0, radiusY));
			path.addCommand(new ArcToCommand(width, radiusY, 10800000d, 5400000d));
			path.addCommand(new LineTo(width, th));
			path.addCommand(new ArcToCommand(width, radiusY, 16200000d, innerSwingAngle));
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		double a1;
		double a3;
		double ah1;
		double ah2;
		double hd;
		maxAdj2 = 50000d * height / Math.min(width, height);
		a2 = (adj2 < 0) ? 0 : (adj2 > maxAdj2) ? maxAdj2 : adj2;
		// Thickness above the clamped head width is reduced to it, so the head is never narrower
		// than the band.
		a1 = (adj1 < 0) ? 0 : (adj1 > a2) ? a2 : adj1;
		th = a1 * Math.min(width, height) / 100000d;
		ah1 = Math.min(width, height) * a2 / 100000d;
		// With ss 100, th 25 and ah1 50, r is 18.75; for height 200 radiusY is 81.25, and radiusX
		// comes out at about 98.8 for width 100.
		double r = (th + ah1) / 4;
		radiusY = height / 2d + 0 - r;
		hd = (radiusY * 2d);
		double tempCalc = (0 + Math.sqrt(((hd * hd) / 1d) - ((th * th) / 1d)));
		double radiusX = (width * tempCalc) / hd;
		maxAdj3 = 100000d * radiusX / Math.min(width, height);
		a3 = (adj3 < 0) ? 0 : (adj3 > maxAdj3) ? maxAdj3 : adj3;
		ah2 = a3 * Math.min(width, height) / 100000d;
		double y3 = radiusY + th - 0.0;
		// dy is the band's vertical reach on the head's base line: for width 100 and ah2 25 it is
		// 81.25 times about 0.968, about 78.7.
		double iwAdj = 0 + Math.sqrt(((width * width) / 1d) - ((ah2 * ah2) / 1d));
		double dy = (radiusY * iwAdj) / width;
		y5 = radiusY + dy - 0.0;
		y7 = y3 + dy - 0.0;
		// The head overhangs each side by (50 - 25)/2 = 12.5, so y4 is about 147.4 and y8 about
		// 197.4; y6 is 200 - 25 = 175.
		double dy8 = (((0 + ah1) - th) * 1d) / 2d;
		y4 = y5 + 0 - dy8;
		y8 = dy8 + y7 - 0.0;
		y6 = height + 0 - ((ah1 * 1d) / 2d);
		// The head's base lies ah2 in from the right edge: 100 - 25 = 75.
		x1 = width + 0 - ah2;
		double angle = Math.atan2(dy, ah2);
		swingAngle = 60000d * Math.toDegrees(angle);
		// startAngle backs off swingAngle from 180 degrees, with about 4342000 in the example.
		startAngle = 10800000d - swingAngle;
		negSwingAngle = 0 - swingAngle;
		double innerX = width + 0 - radiusX;
		innerY = (radiusY + y3) / 2d;
		q12 = (1d * th) / 2d;
		double ianAngle = Math.atan2(q12, radiusX);
		double dianAngle = 60000d * Math.toDegrees(ianAngle);
		// dianAngle offsets the inner arc from 270 degrees and the arc from startAngle3 (180
		// degrees less dianAngle).
		innerSwingAngle = (0 + dianAngle) - 5400000d;
		outerSwingAngle = 5400000d + dianAngle
				- 0;
		startAngle3 = 10800000d - dianAngle;
	}

	private double a2;
	private double maxAdj2;
	private double maxAdj3;
	private double q12;
	private double x1;
	private double y4;
	private double y5;
	private double y6;
	private double y7;
	private double y8;
	private double innerY;
	private double swingAngle;
	private double radiusY;
	/**
	 * Kept as a field because buildPaths starts the shadow and ends the stroke on (width, th).
	 */
	private double th;
	private double negSwingAngle;
	private double startAngle;
	private double startAngle3;
	private double innerSwingAngle;
	private double outerSwingAngle;
}
