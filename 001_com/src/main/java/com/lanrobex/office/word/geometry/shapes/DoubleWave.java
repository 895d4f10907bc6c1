/*
 * update clamps adj1 and adj2 and sets the fields buildPaths reads. The path is a top wave of two
 * cubic segments from (x2,y1) to (x8,y1), then a line down to (x15,y4), then a bottom wave back to
 * (x9,y4).
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezTo;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Band with a double wave on its top and bottom edges; adj1 is the wave height and adj2 shifts the
 * waves sideways (both in 1/100000 of the size).
 */
public class DoubleWave extends Geometry {
	private double adj1 = 6250.0;
	private double adj2 = 0.0;

	private double y1, y2, y3, y4, y5, y6, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14, x15;

	public DoubleWave() {
	}

	public DoubleWave(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
		Double adj2Value = av.get("adj2");
		if (adj2Value != null)
			this.adj2 = adj2Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(x2, y1));
		path.addCommand(new CubicBezTo(x3, y2, x4, y3, x5, y1));
		path.addCommand(new CubicBezTo(x6, y2, x7, y3, x8, y1));
		path.addCommand(new LineTo(x15, y4));
		path.addCommand(new CubicBezTo(x14, y6, x13, y5, x12, y4));
		path.addCommand(new CubicBezTo(x11, y6, x10, y5, x9, y4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// adj1 is clamped to 0..12500 and adj2 to -10000..10000; with h 800 and adj1 6250, y1 is
		// 50 and dy2 about 166.67, which puts the control points near -116.67 and 216.67.
		double a1 = Math.max(0, Math.min(adj1, 12500.0));
		double a2 = Math.max(-10000.0, Math.min(adj2, 10000.0));
		y1 = h * a1 / 100000.0;
		double dy2 = y1 * 10.0 / 3.0;
		y2 = y1 - dy2;
		y3 = y1 + dy2;
		y4 = h - y1;
		y5 = y4 - dy2;
		y6 = y4 + dy2;
		// A positive of2 moves the top wave's right end and the bottom wave's left end inward, and
		// a negative one moves the other two ends; with w 1000 and adj2 5000, of2 is 100, x8 is
		// 900 and x9 is 100.
		double of2 = w * a2 / 50000.0;
		double dx2 = of2 > 0 ? 0 : of2;
		x2 = -dx2;
		double dx8 = of2 > 0 ? of2 : 0;
		x8 = w - dx8;
		// Because dx2 is -x2, dx3 and dx4 are a sixth and a third of the top wave's span, and they
		// give the first segment's control points.
		double dx3 = (dx2 + x8) / 6.0;
		x3 = x2 + dx3;
		double dx4 = (dx2 + x8) / 3.0;
		x4 = x2 + dx4;
		x5 = (x2 + x8) / 2.0;
		x6 = x5 + dx3;
		x7 = (x6 + x8) / 2.0;
		x9 = dx8;
		x15 = w + dx2;
		x10 = x9 + dx3;
		x11 = x9 + dx4;
		x12 = (x9 + x15) / 2.0;
		x13 = x12 + dx3;
		x14 = (x13 + x15) / 2.0;
	}
}
