/*
 * Describes a left curly brace that spans the whole box, with corner curls of vertical radius y1
 * and a point on the left edge at height y3. update first clamps adj2 (the point's position, 0 to
 * 100000 of the height), then clamps adj1 (the curl size) against a limit derived from the clamped
 * adj2, and stores the results that buildPaths reads, so it must run before buildPaths. buildPaths
 * returns two copies of the same outline: a filled, unstroked one closed back to its start, and an
 * open, stroked one with no fill.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftBrace extends Geometry {

	private double adj1 = 8333.0;
	private double adj2 = 50000.0;
	private double maxAdj1;
	private double y1;
	private double y3;
	private double y4;
	private double ib;
	private double it;
	private double il;

	public LeftBrace(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public LeftBrace() {
	}

	public LeftBrace(Map<String, Double> avList) {
		this();
		Double adj1 = avList.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = avList.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			path.addCommand(new MoveTo(w, height));
			// Arc angles are in 60000ths of a degree, so 5400000 is a quarter turn; the arcs use
			// radii w/2 by y1 and carry the outline from the bottom-right corner, through the
			// point, up to the top.
			path.addCommand(new ArcTo(w / 2.0, y1, 5400000.0, 5400000.0));
			path.addCommand(new LineTo(w / 2.0, y4));
			path.addCommand(new ArcTo(w / 2.0, y1, 0.0, -5400000.0));
			path.addCommand(new ArcTo(w / 2.0, y1, 5400000.0, -5400000.0));
			path.addCommand(new LineTo(w / 2.0, y1));
			path.addCommand(new ArcTo(w / 2.0, y1, 10800000.0, 5400000.0));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(w, height));
			path.addCommand(new ArcTo(w / 2.0, y1, 5400000.0, 5400000.0));
			path.addCommand(new LineTo(w / 2.0, y4));
			path.addCommand(new ArcTo(w / 2.0, y1, 0.0, -5400000.0));
			path.addCommand(new ArcTo(w / 2.0, y1, 5400000.0, -5400000.0));
			path.addCommand(new LineTo(w / 2.0, y1));
			path.addCommand(new ArcTo(w / 2.0, y1, 10800000.0, 5400000.0));
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {

		{
			double f0 = adj2;
			double f1;
			if (f0 < 0) {
				f1 = 0;
			} else if (f0 > 100000.0) {
				f1 = 100000.0;
			} else {
				f1 = f0;
			}
			// Limits the curl so that 2*y1 fits both above and below the point, since y1 =
			// adj1*min/100000 <= min(y3, height - y3)/2. Example with w 20, height 200 and the
			// defaults: y3 is 100, maxAdj1 is 250000, y1 = 8333*20/100000 ≈ 1.67 and y4 ≈ 101.67.
			maxAdj1 = (Math.min(100000.0 - f1, f1) * 1.0 / 2) * height
					/ Math.min(w, height);
			double f2 = adj1;
			double f3;
			if (f2 < 0) {
				f3 = 0;
			} else if (f2 > maxAdj1) {
				f3 = maxAdj1;
			} else {
				f3 = f2;
			}
			double f4 = f1;
			double f5 = f3;

			double y1 = f5 * Math.min(w, height) / 100000.0;
			double y3 = f4 * height / 100000;
			double y4 = y3 + y1;

			// ib, il and it are the 45-degree points on the bottom and top corner arcs, which are
			// centred on the right edge with a horizontal radius of w/2.
			double ib = height + y1 * Math.sin(Math.toRadians(45.0)) / 1.0 - y1;
			double il = w - w / 2.0 * Math.cos(Math.toRadians(45.0))
					/ 1.0;
			double it = y1 - y1 * Math.sin(Math.toRadians(45.0)) / 1.0;

			this.y1 = y1;
			this.y3 = y3;
			this.y4 = y4;
			this.ib = ib;
			this.it = it;
			this.il = il;
		}
	}

}
