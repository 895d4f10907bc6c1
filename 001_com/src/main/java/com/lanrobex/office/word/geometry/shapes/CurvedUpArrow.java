/*
 * Builds a curved arrow whose head points up, with its tip on the top edge at (x6, 0) and the
 * head's base on the line y1. A constructor stores band thickness, head width and head length in
 * 100000ths of the shorter side. update clamps them and derives from width and height the
 * coordinates and angles kept in fields. buildPaths only reads those fields, so update must run
 * for the current size before it. The ellipses use radii radiusX and height, as in the down arrow,
 * with the head at the opposite edge.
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
 * 弧形向上箭头
 * <b>调节点个数：</b> 3 
 * <b>调节点0：</b>弧形粗细，取值范围为0到100000，按路径短边的百分比描述 
 * <b>调节点1：</b>箭头宽度，取值范围为0到maxAdj2，按路径短边的百分比描述
 * <b>调节点2：</b>箭头长度，取值范围为0到maxAdj3，按路径短边的百分比描述 <br>
 */
public class CurvedUpArrow extends Geometry {

	/**
	 * Band thickness; update clamps it to 0..100000, not to the head width.
	 */
	private double adj1 = 25000d;

	/**
	 * Head width; clamped to 0..maxAdj2, half the width over the shorter side.
	 */
	private double adj2 = 50000d;

	/**
	 * Head length; clamped to 0..maxAdj3, which depends on the clamped thickness and head width.
	 */
	private double adj3 = 25000d;

	public CurvedUpArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedUpArrow() {
		super();
	}

	/**
	 * A missing key leaves that adjust value at its default.
	 */
	public CurvedUpArrow(Map<String, Double> avLst) {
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
			path.addCommand(new MoveTo(x6, 0));
			path.addCommand(new LineTo(x8, y1));
			path.addCommand(new LineTo(x7, y1));
			// Sweeps from startAngle3 by outerSwingAngle, then continues on the inner arc down to
			// the head's near corner at x4.
			path.addCommand(new ArcToCommand(radiusX, height, startAngle3, outerSwingAngle));
			path.addCommand(new ArcToCommand(radiusX, height, innerStartAngle, innerSwingAngle));
			path.addCommand(new LineTo(x4, y1));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		
		{
			// shadow
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.DarkenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(radiusX, height));
			// A quarter arc from 90 degrees, a line to (th, 0), then a quarter arc backward from
			// 180 degrees bound the shaded region.
			path.addCommand(new ArcToCommand(radiusX, height, 5400000d, 5400000d));
			path.addCommand(new LineTo(th, 0));
			path.addCommand(new ArcToCommand(radiusX, height, 10800000d, -5400000d));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		
		{
			// line, no fill
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(innerX, innerY));
			path.addCommand(new ArcToCommand(radiusX, height, innerStartAngle, innerSwingAngle));
			path.addCommand(new LineTo(x4, y1));
			path.addCommand(new LineTo(x6, 0));
			path.addCommand(new LineTo(x8, y1));
			path.addCommand(new LineTo(x7, y1));
			path.addCommand(new ArcToCommand(radiusX, height, startAngle3, swingAngle));
			path.addCommand(new LineTo(radiusX, height));
			path.addCommand(new ArcToCommand(radiusX, height, 5400000d, 5400000d));
			path.addCommand(new LineTo(th, 0));
			path.addCommand(new ArcToCommand(radiusX, height, 10800000d, -5400000d));
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		double ah2;
		double ah1;
		double a1;
		double a3;
		maxAdj2 = 100000d * (width / 2d + 0);
		maxAdj2 /= Math.min(width, height);
		a2 = (adj2 < 0) ? 0 : (adj2 > maxAdj2) ? maxAdj2 : adj2;
		a1 = (adj1 < 0) ? 0 : (adj1 > 100000d) ? 100000d : adj1;
		th = a1 * Math.min(width, height) / 100000d;
		ah1 = Math.min(width, height) * a2 / 100000d;
		double r = (th + ah1) / 4;
		// r is (25 + 50)/4 = 18.75, so radiusX is 100 - 18.75 = 81.25 for width 200.
		radiusX = width / 2d + 0 - r;
		double xr = (radiusX * 2d);
		// radiusY is height times sqrt(xr^2 - th^2)/xr: 100 times about 160.57/162.5, about 98.8,
		// which also makes maxAdj3 about 98800.
		double tempCalc = (0 + Math.sqrt(((xr * xr) / 1d) - ((th * th) / 1d)));
		double radiusY = (height * tempCalc) / xr;
		maxAdj3 = 100000d * radiusY / Math.min(width, height);
		a3 = (adj3 < 0) ? 0 : (adj3 > maxAdj3) ? maxAdj3 : adj3;
		ah2 = a3 * Math.min(width, height) / 100000d;
		double x3 = radiusX + th - 0.0;
		// dx is the band's horizontal reach on the line y1, sqrt(100^2 - 25^2) about 96.8 scaled
		// by 81.25/100, about 78.7.
		double iwAdj = 0 + Math.sqrt(((height * height) / 1d) - ((ah2 * ah2) / 1d));
		double dx = (radiusX * iwAdj) / height;
		double x5 = radiusX + dx - 0.0;
		x7 = x3 + dx - 0.0;
		// The head overhangs each side by (ah1 - th)/2, here 12.5.
		double dx5 = (((0 + ah1) - th) * 1d) / 2d;
		x4 = x5 + 0 - dx5;
		x8 = dx5 + x7 - 0.0;
		x6 = width + 0 - ((ah1 * 1d) / 2d);
		y1 = 0 + ah2 - 0.0;
		// With dx 78.7 and ah2 25 the angle is about 72.4 degrees, so swingAngle is about 4342000.
		double angle = Math.atan2(dx, ah2);
		swingAngle = 60000d * Math.toDegrees(angle);
		double negSwingAngle = 0 - swingAngle;
		innerY = 0 + radiusY - 0.0;
		innerX = (radiusX + x3) / 2d;
		q12 = (1d * th) / 2d;
		double ianAngle = Math.atan2(q12, radiusY);
		double dianAngle = 60000d * Math.toDegrees(ianAngle);
		innerSwingAngle = (0 + dianAngle) - swingAngle;
		double innerNegSwingAngle = 0 - innerSwingAngle;
		// Both arcs of the fill path start from 90 degrees: one backed off by swingAngle, the
		// inner one by dianAngle.
		startAngle3 = 5400000d - swingAngle;
		outerSwingAngle = swingAngle + dianAngle - 0;
		innerStartAngle = 5400000d - dianAngle;
	}

	/**
	 * Written by update; maxAdj2, maxAdj3 and q12 are used only inside update.
	 */
	private double a2;
	private double maxAdj2;
	private double maxAdj3;
	private double q12;
	private double y1;
	private double x4;
	private double x6;
	private double x7;
	private double x8;
	private double innerX;
	private double innerY;
	private double th;
	private double radiusX;
	private double swingAngle;
	private double innerSwingAngle;
	private double startAngle3;
	private double outerSwingAngle;
	private double innerStartAngle;
}
