/*
 * Builds a callout shape from three paths: a rectangle over the shape's box that is filled but not
 * stroked, an unfilled vertical line at x1 spanning the full height, and an unfilled leader
 * segment from (x1, y1) to (x2, y2). Four adjust values, with field defaults, are passed directly
 * or through the map keys "adj1" to "adj4". update turns them into coordinates from the current
 * width and height, and buildPaths only reads those, so update must run after any size or adjust
 * change before paths are built.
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

public class AccentCallout1 extends Geometry {

	private double adj1 = 18750;
	private double adj2 = -8333;
	private double adj3 = 112500;
	private double adj4 = -38333;

	public AccentCallout1(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public AccentCallout1() {
	}

	/**
	 * Absent keys keep the defaults; a null map fails with NullPointerException.
	 */
	public AccentCallout1(Map<String, Double> adjusts) {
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
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> pathList = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		// Only the rectangle has stroke switched off, so it shows as fill alone while the two line
		// paths keep the default stroke setting.
		path.setStroke(false);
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
		}
		pathList.add(path);

		return pathList;
	}

	private double y1, x1;
	private double y2, x2;

	// adjust values are in 1/100000 of the shape's width or height
	@Override
	public void update() {
	    y1 = height * adj1 / 100000;
	    // With the defaults on a 300 by 200 box, the leader goes from about (-25, 37.5) to (-115,
	    // 225).
	    x1 = width * adj2 / 100000;
	    y2 = height * adj3 / 100000;
	    x2 = width * adj4 / 100000;
	}
}
