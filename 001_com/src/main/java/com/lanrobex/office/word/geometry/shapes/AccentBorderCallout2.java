/*
 * Builds a callout shape from three paths: a filled rectangle over the shape's box, an unfilled
 * vertical line at x1 across the full height, and an unfilled two-segment leader through (x1, y1),
 * (x2, y2) and (x3, y3). Six adjust values, with field defaults, are passed directly or through
 * the map keys "adj1" to "adj6". update derives the three points from the current width and
 * height, and buildPaths only reads them, so update must run after any size or adjust change
 * before paths are built.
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

public class AccentBorderCallout2 extends Geometry {

	private double adj1 = 18750;
	private double adj2 = -8333;
	private double adj3 = 18750;
	private double adj4 = -16667;
	private double adj5 = 112500;
	private double adj6 = -46667;

	public AccentBorderCallout2(double adj1, double adj2, double adj3, double adj4, double adj5,
			double adj6) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	}

	public AccentBorderCallout2() {
	}

	/**
	 * Absent keys keep the defaults; a null map fails with NullPointerException.
	 */
	public AccentBorderCallout2(Map<String, Double> adjusts) {
		this();
		Double adj = adjusts.get("adj1");
		if (adj != null)
			this.adj1 = adj.doubleValue();

		adj = adjusts.get("adj2");
		if (adj != null)
			this.adj2 = adj.doubleValue();

		adj = adjusts.get("adj3");
		if (adj != null)
			this.adj3 = adj.doubleValue();

		adj = adjusts.get("adj4");
		if (adj != null)
			this.adj4 = adj.doubleValue();

		adj = adjusts.get("adj5");
		if (adj != null)
			this.adj5 = adj.doubleValue();

		adj = adjusts.get("adj6");
		if (adj != null)
			this.adj6 = adj.doubleValue();
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> pathList = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		{
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new CloseCommand());
		}
		pathList.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		{
			path.addCommand(new MoveTo(x1, 0));
			path.addCommand(new CloseCommand());
			path.addCommand(new LineTo(x1, height));
		}
		pathList.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		{
			path.addCommand(new MoveTo(x1, y1));
			path.addCommand(new LineTo(x2, y2));
			path.addCommand(new LineTo(x3, y3));
		}
		pathList.add(path);

		return pathList;
	}

	private double y1, x1;
	private double y2, x2;
	private double y3, x3;

	// adjust values are in 1/100000 of the shape's width or height
	@Override
	public void update() {
	    // Odd adjusts scale the height and even ones the width. With the defaults on a 300 by 200
	    // box, the leader passes through (-25, 37.5), (-50, 37.5) and (-140, 225), so its first
	    // segment is horizontal because the first two points share the same height.
	    y1 = height * adj1 / 100000;
	    x1 = width * adj2 / 100000;
	    y2 = height * adj3 / 100000;
	    x2 = width * adj4 / 100000;
	    y3 = height * adj5 / 100000;
	    x3 = width * adj6 / 100000;

	}
}
