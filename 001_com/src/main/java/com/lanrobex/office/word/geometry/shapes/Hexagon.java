/*
 * Builds a hexagon with flat top and bottom edges and pointed left and right vertices at
 * mid-height. adj sets how far the top and bottom corners are inset from the sides, and vf scales
 * their vertical reach. update clamps adj and computes the corners and a text inset, and
 * buildPaths reads the corners, so update must come first.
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

public class Hexagon extends Geometry {
	private double adj = 25000, vf = 115470;

	private double textLeft, textRight, textTop, textBottom, maxAdj;

	private double cornerInsetX, rightCornerX, topY, bottomY;

	public Hexagon() {
	}
	
	public Hexagon(Map<String, Double> av) {
		this();
		Double adjTemp = av.get("adj");
		if (adjTemp != null)
			this.adj = adjTemp;
		Double vfTemp = av.get("vf");
		if (vfTemp != null)
			this.vf = vfTemp;
	}

	public Hexagon(double adj, double vf) {
		this();
		this.adj = adj;
		this.vf = vf;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, height / 2.0));
		path.addCommand(new LineTo(cornerInsetX, topY));
		path.addCommand(new LineTo(rightCornerX, topY));
		path.addCommand(new LineTo(width, height / 2.0));
		path.addCommand(new LineTo(rightCornerX, bottomY));
		path.addCommand(new LineTo(cornerInsetX, bottomY));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The cap keeps the inset a1Pos at no more than half the width. For example, width 200 and
		// height 100 give maxAdj 100000, and with adj 25000 the corners sit at x 25 and 175.
		maxAdj = 50000.0 * width / Math.min(width, height);
		double a1;
		if (adj < 0)
			a1 = 0;
		else if (adj > maxAdj)
			a1 = maxAdj;
		else
			a1 = adj;
		double yAdj = height / 2.0 * vf / 100000.0;

		double a1Pos = Math.min(width, height) * a1 / 100000;

		double x1 = 0 + a1Pos;
		double x2 = 0 + width - a1Pos;

		// yAdj*sin(3.14159265/3)
		double y1 = 0 + height / 2.0 - yAdj * Math.sin(Math.toRadians(60));
		double y2 = 0 + height / 2.0 + yAdj * Math.sin(Math.toRadians(60));

		cornerInsetX = x1;
		rightCornerX = x2;
		topY = y1;
		bottomY = y2;

		double swingRange = (maxAdj * (-1) / 2.0);
		// swingRange is negative, so flag is 1 only when a1 exceeds maxAdj/2. With maxAdj 100000,
		// s is 3 at a1 25000, 4 at the switch point from either side, and 7 at maxAdj.
		int flag = a1 + swingRange - 0 > 0 ? 1 : 0;
		// text inset factor, piecewise in the adjusted value
		double s = (a1 + (flag > 0 ? swingRange : 0)) / swingRange * (flag > 0 ? 3 : 2) / (-1) + (flag > 0 ? 4 : 2)
				- 0;
		double xG = width * s * 1.0 / 24.0;
		double yG = s * height * 1.0 / 24.0;
		textLeft = xG;
		textRight = 0 + width - xG;
		textTop = 0 + yG;
		textBottom = 0 + height - yG;

	}
}
