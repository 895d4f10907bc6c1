/*
 * Computes the inset of the top edge from adj and emits one closed four-corner path: from the
 * bottom left, up to the top edge, and back down to the bottom right. update must run before
 * buildPaths.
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
 * Trapezoid with the short edge on top; adj is the inset of the top corners in 1/100000 of min(w, h).
 */
public class Trapezoid extends Geometry {
	private double adj = 25000.0;

	private double x2, x3;

	public Trapezoid() {
	}

	public Trapezoid(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x3, 0));
		path.addCommand(new LineTo(w, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		// Capping adj at 50000*w/ss keeps x2 at most w/2, so the top corners can meet but never
		// cross. For example, w 200 and h 100 with adj 25000 give x2 25 and x3 175.
		double a = Math.max(0, Math.min(adj, 50000.0 * w / ss));
		x2 = ss * a / 100000.0;
		x3 = w - x2;
	}
}
