/*
 * Builds a right-pointing pentagon: a rectangle from x 0 to tipBaseX whose right side is replaced
 * by two edges that meet at (width, height/2). update clamps adj and derives tipBaseX, which
 * buildPaths reads, so update must run first.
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

public class HomePlate extends Geometry {
	private double adj = 50000;
	private double maxAdj, tipBaseX, textRight, halfTipX;

	public HomePlate() {
	}

	public HomePlate(Map<String, Double> av) {
		this();
		Double adjTemp = av.get("adj");
		if (adjTemp != null)
			this.adj = adjTemp;
	}

	public HomePlate(double adj) {
		this();
		this.adj = adj;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(tipBaseX, 0));
		path.addCommand(new LineTo(width, height / 2.0));
		path.addCommand(new LineTo(tipBaseX, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The cap keeps dx1 at no more than width, so tipBaseX stays at or right of 0. For
		// example, width 300, height 100 and adj 50000 give dx1 50, tipBaseX 250, textRight 275
		// and halfTipX 125.
		maxAdj = width * 100000.0 / Math.min(width, height);
		double a;
		if (adj < 0)
			a = 0;
		else if (adj > maxAdj)
			a = maxAdj;
		else
			a = adj;
		double dx1 = a * Math.min(width, height) / 100000;
		tipBaseX = 0 + width - dx1;
		textRight = (tipBaseX + width) / 2.0;
		halfTipX = tipBaseX * 1.0 / 2.0;
	}
}
