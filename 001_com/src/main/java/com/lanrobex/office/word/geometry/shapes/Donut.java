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
 * Ring: an ellipse with an elliptical hole; adj is the ring thickness in 1/100000 of min(w, h).
 */
public class Donut extends Geometry {
	private double adj = 25000.0;

	private double dr, iwd2, ihd2;

	public Donut() {
	}

	public Donut(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new ArcTo(w / 2.0, h / 2.0, 10800000.0, 21600000.0));
		path.addCommand(new CloseCommand());
		// The hole runs the other way round, so it stays empty when the path is filled.
		path.addCommand(new MoveTo(dr, h / 2.0));
		path.addCommand(new ArcTo(iwd2, ihd2, 10800000.0, -21600000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		dr = Math.min(w, h) * Math.max(0, Math.min(adj, 50000.0)) / 100000.0;
		iwd2 = w / 2.0 - dr;
		ihd2 = h / 2.0 - dr;
	}
}
