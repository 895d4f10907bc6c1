/*
 * Builds the outline of a curved arrow whose head sits at the bottom edge, with its tip at (x6,
 * height). A constructor stores three adjust values: band thickness, head width and head length,
 * each in 100000ths of the shorter side. update clamps them and, from the inherited width and
 * height, computes the coordinates and angles held in fields. buildPaths only reads those fields
 * to emit three paths, so update must run for the current size before paths are built; fields it
 * has not set are still zero.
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
 * 弧形向下箭头
 * <b>调节点个数：</b> 3 
 * <b>调节点0：</b>弧形粗细，取值范围为0到100000，按路径短边的百分比描述 
 * <b>调节点1：</b>箭头宽度，取值范围为0到maxAdj2，按路径短边的百分比描述
 * <b>调节点2：</b>箭头长度，取值范围为0到maxAdj3，按路径短边的百分比描述 <br>
 */
public class CurvedDownArrow extends Geometry {

	/**
	 * Band thickness; the default 25000 is a quarter of the shorter side. It is stored as given
	 * and clamped to 0..100000 only inside update.
	 */
	private double adj1 = 25000d;

	private double adj2 = 50000d;

	/**
	 * Head length; update clamps it to 0..maxAdj3, which depends on the clamped thickness and head
	 * width.
	 */
	private double adj3 = 25000d;

	public CurvedDownArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedDownArrow() {
		super();
	}

	/**
	 * Each key that is absent (get returns null) leaves that field at its default.
	 */
	public CurvedDownArrow(Map<String, Double> avLst) {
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
			// Starts at the tip, goes out to the head corners on the y1 line, then runs back along
			// the arc by negSwingAngle before the line to the top edge at x3.
			path.addCommand(new MoveTo(x6, height));
			path.addCommand(new LineTo(x4, y1));
			path.addCommand(new LineTo(x5, y1));
			path.addCommand(new ArcToCommand(radiusX, height, startAngle, negSwingAngle));
			path.addCommand(new LineTo(x3, 0));
			path.addCommand(new ArcToCommand(radiusX, height, 16200000d, swingAngle));
			path.addCommand(new LineTo(x8, y1));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		
		{
			// shadow
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.DarkenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(innerX, innerY));
			path.addCommand(new ArcToCommand(radiusX, height, innerStartAngle, innerSwingAngle));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new ArcToCommand(radiusX, height, 10800000d, outerSwingAngle));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		
		{
			// stroke, no fill
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			// Same start and inner arc as the shadow, but it goes on around the whole band and
			// head and ends without a CloseCommand.
			path.addCommand(new MoveTo(innerX, innerY));
			path.addCommand(new ArcToCommand(radiusX, height, innerStartAngle, innerSwingAngle));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new ArcToCommand(radiusX, height, 10800000d, 5400000d));
			path.addCommand(new LineTo(x3, 0));
			path.addCommand(new ArcToCommand(radiusX, height, 16200000d, swingAngle));
			path.addCommand(new LineTo(x8, y1));
			path.addCommand(new LineTo(x6, height));
			path.addCommand(new LineTo(x4, y1));
			path.addCommand(new LineTo(x5, y1));
			path.addCommand(new ArcToCommand(radiusX, height, startAngle, negSwingAngle));
			result.add(path);
		}
		
		return result;
	}

	@Override
	public void update() {
		double a1;
		double a2;
		double a3;
		double ah;
		double ah1;
		double ah2;
		double th;
		// maxAdj2 caps the head width at half the frame width: for width 200 and height 100 it is
		// 100000, that is 100 units.
		maxAdj2 = 100000d * (width / 2d + 0);
		maxAdj2 /= Math.min(width, height);
		a2 = (adj2 < 0) ? 0 : (adj2 > maxAdj2) ? maxAdj2 : adj2;
		a1 = (adj1 < 0) ? 0 : (adj1 > 100000d) ? 100000d : adj1;
		ah = a1 * Math.min(width, height) / 100000d;
		ah1 = a2 * Math.min(width, height) / 100000d;
		// Horizontal radius of the band: half the width less a quarter of thickness plus head
		// width; with ah 25 and ah1 50 on a 200-wide frame this is 100 - 18.75 = 81.25.
		radiusX = width / 2d + 0 - ((ah + ah1) / 4);
		th = (radiusX * 2d);
		// radiusY scales the height by sqrt(th^2 - ah^2)/th; with th 162.5 and ah 25 that is about
		// 160.57/162.5, so radiusY is about 98.8 for height 100 and maxAdj3 about 98800.
		double tempCalc = (0 + Math.sqrt(((th * th) / 1d) - ((ah * ah) / 1d)));
		double radiusY = (height * tempCalc) / th;
		maxAdj3 = 100000d * radiusY / Math.min(width, height);
		a3 = (adj3 < 0) ? 0 : (adj3 > maxAdj3) ? maxAdj3 : adj3;
		ah2 = a3 * Math.min(width, height) / 100000d;
		x3 = radiusX + ah - 0.0;
		// dx is the band's horizontal reach at the head's base line: sqrt(100^2 - 25^2) is about
		// 96.8, so dx is about 78.7, x5 about 159.9 and x7 about 184.9.
		double iwAdj = 0 + Math.sqrt(((height * height) / 1d) - ((ah2 * ah2) / 1d));
		double dx = (radiusX * iwAdj) / height;
		x5 = radiusX + dx - 0.0;
		x7 = x3 + dx - 0.0;
		// The head overhangs the band on each side by half of head width minus thickness: (50 -
		// 25)/2 = 12.5, giving x4 about 147.4 and x8 about 197.4, while x6 is 200 - 25 = 175.
		double dx5 = (((0 + ah1) - ah) * 1d) / 2d;
		x4 = x5 + 0 - dx5;
		x8 = dx5 + x7 - 0.0;
		x6 = width + 0 - ((ah1 * 1d) / 2d);
		y1 = height + 0 - ah2;
		// With dx 78.7 and ah2 25 the angle is about 72.4 degrees, so swingAngle is about 4342000.
		double angle = Math.atan2(dx, ah2);
		swingAngle = 60000d * Math.toDegrees(angle);
		negSwingAngle = 0 - swingAngle;
		innerX = (radiusX + x3) / 2d;
		q12 = (1d * ah) / 2d;
		innerY = height + 0 - radiusY;
		double ianAngle = Math.atan2(q12, radiusY);
		startAngle = 16200000d + swingAngle - 0.0;
		// The inner arc starts ianAngle short of 270 degrees; outerSwingAngle, the shadow's sweep
		// from 180 degrees, adds the same angle to 90.
		innerStartAngle = 16200000d - 60000d * Math.toDegrees(ianAngle);
		innerSwingAngle = (0 + 60000d * Math.toDegrees(ianAngle)) - 5400000d;
		outerSwingAngle = 5400000d + 60000d
				* Math.toDegrees(ianAngle)
				- 0;
	}

	/**
	 * Written only by update; maxAdj2, maxAdj3 and q12 are used only within update itself.
	 */
	private double maxAdj2;
	private double maxAdj3;
	private double q12;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double x8;
	private double y1;
	private double innerX;
	private double innerY;
	private double radiusX;
	private double swingAngle;
	private double negSwingAngle;
	private double startAngle;
	private double innerStartAngle;
	private double innerSwingAngle;
	private double outerSwingAngle;
}
