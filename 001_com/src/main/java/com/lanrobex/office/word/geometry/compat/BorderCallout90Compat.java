/*
 * Produces a callout as two paths on a 21600 by 21600 grid: a leader line with fill off, whose
 * ends are (adj1, adj2) and (adj3, adj4), and a closed box over the full grid. The constructors
 * only store the adjustments. update copies them into the line fields that buildPaths reads, so it
 * has to be called first; otherwise the line collapses to (0, 0).
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorderCallout90Compat extends GeometryCompat {

	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;
	private double lineX1;
	private double lineY1;
	private double lineX2;
	private double lineY2;

	public BorderCallout90Compat() {
		adj1 = -1800.0;
		adj2 = 24300.0;
		adj3 = -1800.0;
		adj4 = 4050.0;
	}

	public BorderCallout90Compat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public BorderCallout90Compat(Map<String, Double> adjValues) {
		this();
		// An absent key or a null value leaves the default from this() in place. A null map fails
		// here with NullPointerException.
		Double nAdj1 = adjValues.get("adj1");
		if (nAdj1 != null)
			adj1 = nAdj1.doubleValue();
		Double nAdj2 = adjValues.get("adj2");
		if (nAdj2 != null)
			adj2 = nAdj2.doubleValue();
		Double nAdj3 = adjValues.get("adj3");
		if (nAdj3 != null)
			adj3 = nAdj3.doubleValue();
		Double nAdj4 = adjValues.get("adj4");
		if (nAdj4 != null)
			adj4 = nAdj4.doubleValue();
	}

	@Override
	public List<CommonPath> buildPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();
		path0.setWidth(Double.valueOf(21600));
		path0.setHeight(Double.valueOf(21600));
		// With the defaults the leader is a vertical segment at x = -1800, left of the box, from y
		// = 24300 below the box up to 4050.
		path0.addCommand(new MoveTo(lineX1, lineY1));
		path0.addCommand(new LineTo(lineX2, lineY2));
		path0.setFill(CommonPath.Fill.None);
		paths.add(path0);

		CommonPath path1 = new CommonPath();
		path1.setWidth(Double.valueOf(21600));
		path1.setHeight(Double.valueOf(21600));
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(21600, 0));
		path1.addCommand(translatePoint(21600, 0, 0, 21600));
		path1.addCommand(new LineTo(0, 21600));
		path1.addCommand(new CloseCommand());
		paths.add(path1);

		return paths;
	}

	@Override
	protected void update() {
		// These are straight copies without range checks, so any adjustment value passes through
		// unchanged.
		lineX1 = adj1;
		lineY1 = adj2;
		lineX2 = adj3;
		lineY2 = adj4;
	}

}
