/*
 * Builds a ten-sided closed outline. update places the vertices at multiples of 36 degrees on an
 * ellipse with horizontal radius half the width and vertical radius half the height scaled by
 * verticalFactor, and buildPaths joins them, so update must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 十边形
 * <b>调节点个数：</b>1 
 * <b>调节点1：</b>垂直方向的缩放系数，以100000为基数，乘以半高得到顶点的垂直半径 <br>
 */
public class Decagon extends Geometry {

	/**
	 * Vertical radius scale in 100000ths of half the height; no range check is applied.
	 */
	private double verticalFactor = 105146d;

	public Decagon(double verticalFactor) {
		this();
		this.verticalFactor = verticalFactor;
	}

	public Decagon() {
		super();
	}

	/**
	 * A missing "vf" key leaves the default.
	 */
	public Decagon(Map<String, Double> avLst) {
		this();

		Double v = avLst.get("vf");
		if (v != null) {
			verticalFactor = v;
		}

	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			CommonPath path = new CommonPath();
			// Starts at the middle of the left edge, crosses the upper vertices to the right edge
			// and returns over the lower ones.
			path.addCommand(new MoveTo(0, height / 2d));
			path.addCommand(new LineTo(x1, y2));
			path.addCommand(new LineTo(x2, y1));
			path.addCommand(new LineTo(x3, y1));
			path.addCommand(new LineTo(x4, y2));
			path.addCommand(new LineTo(width, height / 2d));
			path.addCommand(new LineTo(x4, y3));
			path.addCommand(new LineTo(x3, y4));
			path.addCommand(new LineTo(x2, y4));
			path.addCommand(new LineTo(x1, y3));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		// With height 200 and the default 105146, vc is about 105.15; vc times sin 72 is about
		// 100, so y1 is about 0 and y4 about 200, while y2 and y3 are about 38.2 and 161.8.
		double vc = height / 2d * verticalFactor / 100000d;
		double radian = 0 + width / 2d * Math.cos(Math.toRadians(36d));
		double radian2 = 0 + width / 2d * Math.cos(Math.toRadians(72d));
		// For width 200, x1 to x4 are about 19.1, 69.1, 130.9 and 180.9.
		x1 = width / 2d + 0 - radian;
		x2 = width / 2d + 0 - radian2;
		x3 = radian2 + width / 2d - 0;
		x4 = radian + width / 2d - 0;
		radian = 0 + vc * Math.sin(Math.toRadians(72d));
		radian2 = 0 + vc * Math.sin(Math.toRadians(36d));
		y1 = height / 2d + 0 - radian;
		y2 = height / 2d + 0 - radian2;
		y3 = radian2 + height / 2d - 0;
		y4 = radian + height / 2d - 0;
	}

	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;
}
