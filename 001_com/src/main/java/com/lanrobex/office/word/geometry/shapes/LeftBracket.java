/*
 * Describes a left square bracket whose top and bottom corners are quarter arcs of horizontal
 * radius w and vertical radius y1, joined by a vertical line on the left edge. update clamps adj
 * and stores y1 and the inset values, and buildPaths, which reads those fields, returns a filled,
 * unstroked closed copy and a stroked, unfilled open copy of the outline.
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

public class LeftBracket extends Geometry {

	private double adj = 8333.0;
	private double maxAdj;
	private double y1;
	private double it;
	private double ib;
	private double il;

	public LeftBracket(double adj) {
		this();
		this.adj = adj;
	}

	public LeftBracket() {
	}

	public LeftBracket(Map<String, Double> avList) {
		this();
		Double adj = avList.get("adj");
		if (adj != null) {
			this.adj = adj;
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
			path.addCommand(new ArcTo(w, y1, 5400000.0, 5400000.0));
			path.addCommand(new LineTo(0, y1));
			path.addCommand(new ArcTo(w, y1, 10800000.0, 5400000.0));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(w, height));
			path.addCommand(new ArcTo(w, y1, 5400000.0, 5400000.0));
			path.addCommand(new LineTo(0, y1));
			path.addCommand(new ArcTo(w, y1, 10800000.0, 5400000.0));
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {

		{
			// Caps adj so y1 never exceeds height/2 and the two corner arcs cannot overlap; for w
			// 10 and height 100 the cap is 500000, and the default gives y1 = 8333*10/100000 ≈
			// 0.83.
			maxAdj = 50000.0 * height / Math.min(w, height);
			double f0 = adj;
			double f1;
			if (f0 < 0) {
				f1 = 0;
			} else if (f0 > maxAdj) {
				f1 = maxAdj;
			} else {
				f1 = f0;
			}
			double f2 = f1;

			double y1 = f2 * Math.min(w, height) / 100000.0;
			double y2 = height - y1;
			// ib, il and it are the 45-degree points on the corner arcs; il uses the full width
			// because the arcs' horizontal radius is w.
			double ib = height + y1 * Math.sin(Math.toRadians(45.0)) / 1.0 - y1;
			double il = w - w * Math.cos(Math.toRadians(45.0)) / 1.0;
			double it = y1 - y1 * Math.sin(Math.toRadians(45.0)) / 1.0;

			this.y1 = y1;
			this.ib = ib;
			this.it = it;
			this.il = il;
		}

	}

}
