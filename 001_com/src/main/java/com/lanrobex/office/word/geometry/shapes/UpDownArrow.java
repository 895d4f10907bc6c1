/*
 * Derives the depth of both heads and the shaft edges from two adjust values, then traces one
 * closed outline. It runs over the upper head, down the right shaft edge, around the lower head
 * and back up the left edge. The heads mirror each other, since y3 is h minus y2, and update must
 * run before buildPaths.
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
 * Arrow with heads at both ends pointing up and down.
 */
public class UpDownArrow extends Geometry {
	private double adj1 = 50000.0;
	private double adj2 = 50000.0;

	private double x1, x2, y2, y3;

	public UpDownArrow() {
	}

	public UpDownArrow(Map<String, Double> av) {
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
		path.addCommand(new MoveTo(0, y2));
		path.addCommand(new LineTo(w / 2.0, 0));
		path.addCommand(new LineTo(w, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(w, y3));
		path.addCommand(new LineTo(w / 2.0, h));
		path.addCommand(new LineTo(0, y3));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		double a1 = Math.max(0, Math.min(adj1, 100000.0));
		// Capping a2 at 50000*h/ss keeps y2 at most h/2, so the two heads can meet at the middle
		// but never overlap. For example, w 100 and h 300 give y2 50, y3 250, x1 25 and x2 75.
		double a2 = Math.max(0, Math.min(adj2, 50000.0 * h / ss));
		y2 = ss * a2 / 100000.0;
		y3 = h - y2;
		double dx1 = w * a1 / 200000.0;
		x1 = w / 2.0 - dx1;
		x2 = w / 2.0 + dx1;
	}
}
