/*
 * Builds an equals sign as two closed rectangles in one path. update clamps adj1, the thickness of
 * each bar, to 0..36745 and adj2, the gap between the bars, to 0..100000-2*a1. It then places both
 * bars symmetrically about h/2, spanning the same 73490/100000 of the width as MathDivide and
 * MathMinus.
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

public class MathEqual extends Geometry {

	private double adj1 = 23520d;
	private double adj2 = 11760d;
	private double mAdj2;
	private double x1;
	private double x2;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double yC1;
	private double yC2;

	public MathEqual(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public MathEqual() {
	}

	public MathEqual(Map<String, Double> adjs) {
		this();
		Double adj1 = adjs.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjs.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(x1, y3));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(x2, y4));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double a1;
		if (adj1 < 0) {
			a1 = 0;
		} else if (adj1 > 36745) {
			a1 = 36745;
		} else {
			a1 = adj1;
		}
		// The cap makes 2*a1 + a2 at most 100000. This means 2*dy1 + 2*dy2 is at most h, so y1
		// stays at or above 0 and y4 at or below h.
		mAdj2 = 100000 - a1 * 2 / 1;
		double a2;
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > mAdj2) {
			a2 = mAdj2;
		} else {
			a2 = adj2;
		}
		// dy1 is a full bar thickness but dy2 is only half the gap, because the gap is split
		// around h/2. With h=1000 and the defaults, dy1=235.2 and dy2=58.8, giving y1=206,
		// y2=441.2, y3=558.8 and y4=794.
		double dy1 = a1 * height / 100000;
		double dy2 = a2 * height / 200000;
		double dx = width * 73490 / 200000;
		y2 = 0 + height / 2 - dy2;
		y3 = dy2 + height / 2 - 0;
		y1 = y2 + 0 - dy1;
		y4 = dy1 + y3 - 0;
		x1 = 0 + width / 2 - dx;
		x2 = width / 2 + dx - 0;
		// yC1 and yC2 are the vertical centres of the upper and lower bars.
		yC1 = (y1 + y2) / 2;
		yC2 = (y3 + y4) / 2;
	}
}
