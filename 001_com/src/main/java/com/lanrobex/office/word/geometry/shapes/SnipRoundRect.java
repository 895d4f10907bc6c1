/*
 * Outlines a rectangle as one closed path: the top-left corner is rounded with radius x1, the
 * top-right corner is cut by dx2, and both bottom corners are square. update derives x1, dx2 and
 * x2 from the clamped adjusts and the inherited size. buildPaths reads those fields, so they are 0
 * until update has run.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipRoundRect extends Geometry {

	private double adj1 = 16667;
	private double adj2 = 16667;
	private double x1, x2, dx2;
	private double il, ir;

	public SnipRoundRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public SnipRoundRect() {
		// DO NOTHING
	}

	public SnipRoundRect(Map<String, Double> map) {
		this();
		Double _adj1 = map.get("adj1");
		if (_adj1 != null) {
			adj1 = _adj1;
		}
		Double _adj2 = map.get("adj2");
		if (_adj2 != null) {
			adj2 = _adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveTo(x1, 0));
		p.addCommand(new LineTo(x2, 0));
		p.addCommand(new LineTo(width, dx2));
		p.addCommand(new LineTo(width, height));
		p.addCommand(new LineTo(0, height));
		p.addCommand(new LineTo(0, x1));
		// Both radii are x1, so the arc turns the corner from (0, x1). The close command then
		// returns to the start point (x1, 0).
		p.addCommand(new ArcToCommand(x1, x1, 10800000.0, 5400000.0));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		// Adjusts are clamped to 0..50000 and scale the shorter side over 100000. For a 200x100
		// box with both defaults, x1 = dx2 = 16.667 and x2 = 183.333.
		double _adj1 = adj1 < 0 ? 0 : (adj1 > 50000 ? 50000 : adj1);
		double _adj2 = adj2 < 0 ? 0 : (adj2 > 50000 ? 50000 : adj2);
		x1 = 1.0 * Math.min(width, height) * _adj1 / 100000;
		dx2 = Math.min(width, height) * _adj2 / 100000;
		x2 = 1.0 * width - dx2 + 0;
		il = x1 * 29289 / 100000;
		ir = (width + x2) / 2;
	}
}
