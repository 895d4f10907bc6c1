/*
 * Builds a four-corner trapezoid from a full-width bottom edge up to a top edge. update sets the
 * left end x2 and the right end x3 of the top edge separately.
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
 * Trapezoid whose top corners are inset separately: adj1 on the left, adj2 on the right.
 */
public class NonIsoscelesTrapezoid extends Geometry {
	private double adj1 = 25000.0;
	private double adj2 = 25000.0;

	private double x2, x3;

	public NonIsoscelesTrapezoid() {
	}

	public NonIsoscelesTrapezoid(Map<String, Double> av) {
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
		// Both insets share the cap 50000 * w / ss, which is half the width each. This keeps x2
		// from passing the centre from the left and x3 from passing it from the right. For w = 200
		// and h = 100, an inset is at most 100.
		double maxAdj = 50000.0 * w / ss;
		// The default adj1 = 25000 on ss = 100 insets the top-left corner by 25.
		x2 = ss * Math.max(0, Math.min(adj1, maxAdj)) / 100000.0;
		x3 = w - ss * Math.max(0, Math.min(adj2, maxAdj)) / 100000.0;
	}
}
