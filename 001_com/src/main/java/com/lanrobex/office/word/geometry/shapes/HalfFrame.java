/*
 * Builds an L-shaped frame corner as one closed path: a bar along y = 0 and a bar along x = 0 meet
 * at the origin, and each is cut off at its free end along the diagonal from (width, 0) to (0,
 * height). update() computes the inner points into fields that buildPaths() reads.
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

public class HalfFrame extends Geometry {

	private double adj1 = 33333;
	private double adj2 = 33333;
	private double x1;
	private double x2;
	private double y1;
	private double y2;
	private double cx1;
	private double cy1;
	private double cx2;
	private double cy2;
	private double maxAdj2;
	private double maxAdj1;

	public HalfFrame(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public HalfFrame() {

	}

	public HalfFrame(Map<String, Double> adjustValues) {
		this();
		Double adj = adjustValues.get("adj1");
		if (adj != null) {
			this.adj1 = adj;
		}

		adj = adjustValues.get("adj2");
		if (adj != null) {
			this.adj2 = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// 0,0
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x1, y1));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// The bar along x = 0 may be as thick as the full width. The other bar's limit shrinks by
		// height·x1/width, so y1 never exceeds y2 and the inner edges cannot cross. For 200 by 100
		// with the defaults: x1 = 33.333, maxAdj1 = 83333, y1 = 33.333, x2 = 133.333, y2 = 83.333.
		maxAdj2 = 100000.0 * width / Math.min(width, height);
		double a2 = (adj2 < 0) ? 0 : (adj2 > maxAdj2 ? maxAdj2 : adj2);
		x1 = a2 * Math.min(width, height) / 100000;
		double y = height * x1 / width;
		maxAdj1 = 100000 * (height + 0 - y)
				/ Math.min(width, height);
		double a1 = (adj1 < 0) ? 0 : (adj1 > maxAdj1 ? maxAdj1 : adj1);
		y1 = a1 * Math.min(width, height) / 100000;
		double x = y1 * width / height;
		// Both (x2, y1) and (x1, y2) satisfy x/width + y/height = 1, so the cut ends lie on that
		// diagonal.
		x2 = width + 0 - x;
		y2 = 0 + height - x1 * height / width;
		// These are the midpoints of the two cut ends.
		cx1 = x1 * 1 / 2;
		cy1 = (y2 + height) / 2;
		cx2 = (x2 + width) / 2;
		cy2 = y1 * 1 / 2;
	}
}
