/*
 * Builds a division sign as one path holding three closed subpaths: a dot above, a dot below and a
 * horizontal bar between them. update clamps adj1 (bar thickness), then adj3 (dot radius) and adj2
 * (gap from bar to dot), each against limits derived from the values clamped before it. It stores
 * coordinates for buildPaths, so update must run first.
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

public class MathDivide extends Geometry {

	private double adj1 = 23520d;
	private double adj2 = 5880d;
	private double adj3 = 11760d;
	private double maxAdj2;
	private double maxAdj3;
	private double rad;
	private double x1;
	private double x2;
	private double x3;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;

	public MathDivide(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public MathDivide() {
	}

	public MathDivide(Map<String, Double> adjs) {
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
		// Each dot starts at its outer point, rad from its centre, and one arc of radius rad
		// traces it.
		path.addCommand(new MoveTo(width / 2, y1));
		path.addCommand(new ArcToCommand(rad, rad, 16200000, 21600000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(width / 2, y5));
		path.addCommand(new ArcToCommand(rad, rad, 5400000, 21600000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(x1, y3));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x3, y4));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double a1;
		if (adj1 < 1000) {
			a1 = 1000;
		} else if (adj1 > 36745) {
			a1 = 36745;
		} else {
			a1 = adj1;
		}
		// The first term falls as a1 grows. The second caps rad = a3*h/100000 at dx =
		// 36745*w/100000, half the bar length. For example, a1=23520 gives (73490-23520)/4 =
		// 12492.5.
		maxAdj3 = Math.min((0 - a1 + 73490) / 4, 36745 * width / height);
		double a3;
		if (adj3 < 1000) {
			a3 = 1000;
		} else if (adj3 > maxAdj3) {
			a3 = maxAdj3;
		} else {
			a3 = adj3;
		}
		// maxAdj2 is 73490 - a1 - 4*a3. The defaults a1=23520 and a3=11760 give 2930, so the
		// default adj2 of 5880 is clamped to 2930.
		maxAdj2 = -4 * a3 / 1 + 73490 - a1;
		double a2;
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > maxAdj2) {
			a2 = maxAdj2;
		} else {
			a2 = adj2;
		}
		double dy1 = a1 * height / 200000;
		double dy2 = a2 * height / 100000;
		rad = a3 * height / 100000;
		// The bar spans 73490/100000 of the width, centred on w/2. For example, w=1000 gives
		// dx=367.45, x1=132.55 and x3=867.45.
		double dx = width * 73490 / 200000;
		y3 = 0 + height / 2 - dy1;
		y4 = dy1 + height / 2 - 0;
		// dy3 runs from the bar edge y3 to the upper dot's centre y2. y1 is that centre minus rad,
		// and y5 mirrors y1 about the middle as h - y1.
		double dy3 = rad + dy2 - 0;
		y2 = y3 + 0 - dy3;
		y1 = y2 + 0 - rad;
		y5 = 0 + height - y1;
		x1 = 0 + width / 2 - dx;
		x3 = width / 2 + dx - 0;
		x2 = 0 + width / 2 - rad;
	}
}
