/*
 * Describes a box with an arrow pointing out of its left edge, sized by four adjust values scaled
 * so that 100000 stands for the reference length. The values come from the constructor arguments
 * or from an "adjN" map, and any key missing from the map keeps its field default. update clamps
 * each value against the current w and height and stores the corner coordinates, which buildPaths
 * then reads. update must therefore run after the size is known and before buildPaths; until then
 * every coordinate is still zero.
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

public class LeftArrowCallout extends Geometry {

	private double adj1 = 25000.0;
	private double adj2 = 25000.0;
	private double adj3 = 25000.0;
	private double adj4 = 64977.0;
	private double maxAdj1;
	private double maxAdj2;
	private double maxAdj3;
	private double maxAdj4;

	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double x1;
	private double x2;
	private double x3;

	public LeftArrowCallout(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public LeftArrowCallout() {
	}

	public LeftArrowCallout(Map<String, Double> avList) {
		this();
		Double adj1 = avList.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = avList.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = avList.get("adj3");
		if (adj3 != null) {
			this.adj3 = adj3;
		}
		Double adj4 = avList.get("adj4");
		if (adj4 != null) {
			this.adj4 = adj4;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// One closed outline: it starts at the arrow tip on the left edge, runs along the upper
		// half of the head and shaft to the box at x2, goes round the box's right side, and comes
		// back along the lower half.
		path.addCommand(new MoveTo(0, height / 2.0));
		path.addCommand(new LineTo(x1, y1));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(w, 0));
		path.addCommand(new LineTo(w, height));
		path.addCommand(new LineTo(x2, height));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {

		{
			// Each limit depends on the value clamped before it, so the order matters: adj2 caps
			// the head's half-height dy1 at height/2, adj1 is capped at twice adj2 so the shaft
			// half-height dy2 never exceeds dy1, and maxAdj4 keeps x2 at or to the right of x1.
			maxAdj2 = 50000.0 * height / Math.min(w, height);
			double f0 = adj2;
			double f1;
			if (f0 < 0) {
				f1 = 0;
			} else if (f0 > maxAdj2) {
				f1 = maxAdj2;
			} else {
				f1 = f0;
			}
			maxAdj1 = 2.0 * f1 / 1.0;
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
			maxAdj3 = 100000.0 * w / Math.min(w, height);
			double f6 = adj3;
			double f7;
			if (f6 < 0) {
				f7 = 0;
			} else if (f6 > maxAdj3) {
				f7 = maxAdj3;
			} else {
				f7 = f6;
			}
			maxAdj4 = 100000.0
					- (Math.min(w, height) * f7 / w);
			double f8 = adj4;
			double f9;
			if (f8 < 0) {
				f9 = 0;
			} else if (f8 > maxAdj4) {
				f9 = maxAdj4;
			} else {
				f9 = f8;
			}

			// Example with w 200, height 100 and the defaults: min is 100, dy1 is 25, dy2 is 12.5,
			// x1 is 25 and x2 = 200 - 64977*200/100000 = 70.046, giving y1 25, y2 37.5, y3 62.5
			// and y4 75.
			double dy1 = f4 * Math.min(w, height) / 100000.0;
			double dy2 = f5 * Math.min(w, height) / 200000.0;
			double x2 = w - f9 * w / 100000.0;
			double x1 = f7 * Math.min(w, height) / 100000.0;
			this.y1 = height / 2.0 - dy1;
			this.y2 = height / 2.0 - dy2;
			this.y3 = height / 2.0 + dy2;
			this.y4 = height / 2.0 + dy1;
			this.x1 = x1;
			this.x2 = x2;
			this.x3 = (x2 + w) / 2.0;
		}

	}

}
