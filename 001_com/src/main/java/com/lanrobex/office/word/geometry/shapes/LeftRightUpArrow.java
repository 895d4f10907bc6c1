/*
 * Builds an arrow with heads at the left tip (0,y4), the right tip (width,y4) and the top tip
 * (width/2,0), as one closed polygon. update clamps adj2 first, then adj1 against twice a2, then
 * adj3 against half of what remains. It stores the resulting coordinates in fields that buildPaths
 * reads, so update must run after width and height are set and before buildPaths.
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

public class LeftRightUpArrow extends Geometry {

	private double adj1 = 25000d;
	private double adj2 = 25000d;
	private double adj3 = 25000d;
	private double il;
	private double ir;
	private double maxAdj1;
	private double maxAdj3;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double y2;
	private double y3;
	private double y4;
	private double y5;

	public LeftRightUpArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public LeftRightUpArrow() {
	}

	public LeftRightUpArrow(Map<String, Double> adjs) {
		this();
		Double adj1 = adjs.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjs.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = adjs.get("adj3");
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, y4));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(x3, y3));
		// x1 is a length taken from min(w,h), and here it serves as the y of the up head's base.
		// That gives all three heads the same depth x1, since the right head spans x6 = width - x1
		// to width.
		path.addCommand(new LineTo(x3, x1));
		path.addCommand(new LineTo(x2, x1));
		path.addCommand(new LineTo(width / 2, 0));
		path.addCommand(new LineTo(x5, x1));
		path.addCommand(new LineTo(x4, x1));
		path.addCommand(new LineTo(x4, y3));
		path.addCommand(new LineTo(x6, y3));
		path.addCommand(new LineTo(x6, y2));
		path.addCommand(new LineTo(width, y4));
		path.addCommand(new LineTo(x6, height));
		path.addCommand(new LineTo(x6, y5));
		path.addCommand(new LineTo(x1, y5));
		path.addCommand(new LineTo(x1, height));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double a2;
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > 50000) {
			a2 = 50000;
		} else {
			a2 = adj2;
		}
		maxAdj1 = 2 * a2 / 1;
		double a1;
		if (adj1 < 0) {
			a1 = 0;
		} else if (adj1 > maxAdj1) {
			a1 = maxAdj1;
		} else {
			a1 = adj1;
		}
		// maxAdj3 is half of 100000 - maxAdj1. For example, adj2=25000 gives maxAdj1=50000 and
		// maxAdj3=25000, so the default adj3 sits exactly at its cap.
		maxAdj3 = (100000 - maxAdj1) * 1 / 2;
		double a3;
		if (adj3 < 0) {
			a3 = 0;
		} else if (adj3 > maxAdj3) {
			a3 = maxAdj3;
		} else {
			a3 = adj3;
		}
		x1 = a3 * Math.min(width, height) / 100000;
		double dx2 = Math.min(width, height) * a2 / 100000;
		x2 = 0 + width / 2 - dx2;
		x5 = 0 + width / 2 + dx2;
		double dx1 = a1 * Math.min(width, height) / 200000;
		x3 = 0 + width / 2 - dx1;
		x4 = 0 + width / 2 + dx1;
		x6 = 0 + width - x1;
		// dy1 is twice dx2, so the head corner y2 lies dx2 above the tip line y4. With
		// min(w,h)=1000 and a2=25000, dx2=250, y4=h-250 and y2=h-500.
		double dy1 = a2 * Math.min(width, height) / 50000;
		y2 = 0 + height - dy1;
		y4 = 0 + height - dx2;
		y3 = 0 + y4 - dx1;
		y5 = y4 + dx1 - 0;
		// When a2 is 0, a1 is clamped to 0 as well, so this becomes 0/0 and il and ir are NaN.
		il = x1 * dx1 / dx2;
		ir = 0 + width - il;
	}
}
