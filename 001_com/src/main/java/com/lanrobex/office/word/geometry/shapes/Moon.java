package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Crescent: the left half of an ellipse less an inner half ellipse; adj is the thickness at the middle
 * in 1/100000 of min(w, h).
 */
public class Moon extends Geometry {
	private double adj = 50000.0;

	private double innerW;

	public Moon() {
	}

	public Moon(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(w, h));
		// Outer edge: from the bottom right round the left side to the top right.
		path.addCommand(new ArcTo(w, h / 2.0, 5400000.0, 10800000.0));
		// Inner edge back to the bottom, nearer to the right edge.
		path.addCommand(new ArcTo(innerW, h / 2.0, 16200000.0, -10800000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double g0 = Math.min(w, h) * Math.max(0, Math.min(adj, 87500.0)) / 100000.0;
		innerW = w - g0 * w / Math.min(w, h);
	}
}
