/*
 * Builds a curved arrow whose head points left, with its tip on the left edge at (0, y6) and the
 * head's base on the vertical line x1. Band thickness, head width and head length come from a
 * constructor in 100000ths of the shorter side. update clamps them and turns them, with width and
 * height, into fields. buildPaths only reads those fields, so update must run for the current size
 * first. The ellipses here use radii width and radiusY, so the vertical direction plays the part
 * the horizontal one has in the down arrow.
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
 * 弧形向左箭头
 * <b>调节点个数：</b> 3 
 * <b>调节点0：</b>弧形粗细，取值范围为0到调节点1的值，按路径短边的百分比描述 
 * <b>调节点1：</b>箭头宽度，取值范围为0到maxAdj2，按路径短边的百分比描述
 * <b>调节点2：</b>箭头长度，取值范围为0到maxAdj3，按路径短边的百分比描述 <br>
 */
public class CurvedLeftArrow extends Geometry {

	/**
	 * Band thickness; update clamps it to 0..a2, so it never exceeds the clamped head width.
	 */
	private double adj1 = 25000d;

	/**
	 * Head width; clamped to 0..maxAdj2, which is half the height over the shorter side.
	 */
	private double adj2 = 50000d;

	private double adj3 = 25000d;

	public CurvedLeftArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedLeftArrow() {
		super();
	}

	/**
	 * A missing key leaves that adjust value at its default.
	 */
	public CurvedLeftArrow(Map<String, Double> avLst) {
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
			path.addCommand(new MoveTo(0, y6));
			path.addCommand(new LineTo(x1, y4));
			path.addCommand(new LineTo(x1, y5));
			path.addCommand(new ArcToCommand(width, radiusY, swingAngle, innerSwingAngle));
			path.addCommand(new ArcToCommand(width, radiusY, startAngle3, outerSwingAngle));
			path.addCommand(new LineTo(x1, y8));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		
		{
			// shadow
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.DarkenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(width, y3));
			// Sweeps 90 degrees backward from angle 0; the line to (0, 0) and a 90-degree arc from
			// 270 degrees then close the shaded region.
			path.addCommand(new ArcToCommand(width, radiusY, 0d, -5400000d));
			path.addCommand(new LineTo(0, 0));
			path.addCommand(new ArcToCommand(width, radiusY, 16200000d, 5400000d));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		
		{
			// line, no fill
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(width, y3));
			path.addCommand(new ArcToCommand(width, radiusY, 0d, -5400000d));
			path.addCommand(new LineTo(0, 0));
			path.addCommand(new ArcToCommand(width, radiusY, 16200000d, 5400000d));
			path.addCommand(new LineTo(width, y3));
			path.addCommand(new ArcToCommand(width, radiusY, 0d, swingAngle));
			path.addCommand(new LineTo(x1, y8));
			path.addCommand(new LineTo(0, y6));
			path.addCommand(new LineTo(x1, y4));
			path.addCommand(new LineTo(x1, y5));
			path.addCommand(new ArcToCommand(width, radiusY, swingAngle, innerSwingAngle));
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		double a1;
		double a3;
		double th;
		double ah1;
		double ah2;
		double hd;
		maxAdj2 = 50000d * height / Math.min(width, height);
		a2 = (adj2 < 0) ? 0 : (adj2 > maxAdj2) ? maxAdj2 : adj2;
		// A thickness above the clamped head width is cut to it: with a2 50000, an adj1 of 60000
		// becomes 50000.
		a1 = (adj1 < 0) ? 0 : (adj1 > a2) ? a2 : adj1;
		th = a1 * Math.min(width, height) / 100000d;
		ah1 = Math.min(width, height) * a2 / 100000d;
		radiusY = height / 2d + 0 - ((th + ah1) / 4);
		hd = (radiusY * 2d);
		double tempCalc = (0 + Math.sqrt(((hd * hd) / 1d) - ((th * th) / 1d)));
		double radiusX = (width * tempCalc) / hd;
		maxAdj3 = 100000d * radiusX / Math.min(width, height);
		a3 = (adj3 < 0) ? 0 : (adj3 > maxAdj3) ? maxAdj3 : adj3;
		ah2 = a3 * Math.min(width, height) / 100000d;

		y3 = radiusY + th - 0.0;
		// dy is the band's vertical reach on the x1 line, using sqrt(width^2 - ah2^2): sqrt(100^2
		// - 25^2) is about 96.8, so dy is about 78.7.
		double iwAdj = 0 + Math.sqrt(((width * width) / 1d) - ((ah2 * ah2) / 1d));
		double dy = (radiusY * iwAdj) / width;
		y5 = radiusY + dy - 0.0;
		double y7 = y3 + dy - 0.0;
		// Overhang of the head past the band on each side, (50 - 25)/2 = 12.5, applied outward
		// from y5 and y7.
		double dy8 = (((0 + ah1) - th) * 1d) / 2d;
		y4 = y5 + 0 - dy8;
		y8 = dy8 + y7 - 0.0;
		y6 = height + 0 - ((ah1 * 1d) / 2d);
		x1 = 0 + ah2 - 0.0;
		double angle = Math.atan2(dy, ah2);
		swingAngle = 60000d * Math.toDegrees(angle);
		double negSwingAngle = 0 - swingAngle;
		double innerX = 0 + radiusX - 0.0;
		innerY = (radiusY + y3) / 2d;
		q12 = (1d * th) / 2d;
		// dianAngle is the inner arc's angle in 60000ths of a degree; combined with swingAngle it
		// gives the sweeps and start of the fill path's two arcs.
		double ianAngle = Math.atan2(q12, radiusX);
		double dianAngle = 60000d * Math.toDegrees(ianAngle);
		innerSwingAngle = (0 + dianAngle) - swingAngle;
		outerSwingAngle = swingAngle + dianAngle
				- 0;
		startAngle3 = 0 - dianAngle;
	}

	/**
	 * Written by update; maxAdj2, maxAdj3, q12 and innerY are only assigned or used inside update.
	 */
	private double a2;
	private double maxAdj2;
	private double maxAdj3;
	private double q12;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double y8;
	private double innerY;
	private double swingAngle;
	private double radiusY;
	private double x1;
	private double startAngle3;
	private double innerSwingAngle;
	private double outerSwingAngle;
}
