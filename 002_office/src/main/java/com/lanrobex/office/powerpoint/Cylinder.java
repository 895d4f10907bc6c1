/*
 * Builds a cylinder seen from the side from one adjust that sets the depth of the elliptical ends.
 * computeGuides derives the end ellipse's vertical radius and the text band from it; getPaths then
 * stacks three paths: the body, a lighter-filled top ellipse, and an unfilled outline. Arc angles
 * are in 60000ths of a degree, so 10800000 is a half turn.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Cylinder extends ShapeGeometry3 {

	private double adjust = 25000;
	private double radiusY;
	private double maxAdjust;
	private double topY;
	private double bottomY;

	public Cylinder(double a1) {
		this();
		adjust = a1;
	}

	public Cylinder() {
	}

	public Cylinder(Map adjs) {
		this();
		Double a1 = (Double) adjs.get("adj");
		if (a1 != null) {
			adjust = a1;
		}
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, (int) topY, (int) width, (int) bottomY);
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();

		{
			PathData p = new PathData();
			p.setExtrusionOk(false);
			p.setStroke(false);
			p.addCommand(new MoveToCommand(0, radiusY));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 10800000, -10800000));
			p.addCommand(new LineToPoint(width, bottomY));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 0, 10800000));
			p.addCommand(new CloseCommand());			
			paths.add(p);
		}

		{
			// The top face is drawn as two half arcs forming a full ellipse, with a lightened fill
			// and no stroke.
			PathData p = new PathData();
			p.setExtrusionOk(false);
			p.setFill(FillMode.Lighten);
			p.setStroke(false);
			p.addCommand(new MoveToCommand(0, radiusY));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 10800000, 10800000));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 0.0, 10800000));
			p.addCommand(new CloseCommand());
			paths.add(p);
		}

		{
			PathData p = new PathData();
			p.setExtrusionOk(false);
			p.setFill(FillMode.None);
			p.addCommand(new MoveToCommand(width, radiusY));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 0, 10800000));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 10800000, 10800000));
			p.addCommand(new LineToPoint(width, bottomY));
			p.addCommand(new ArcToCommand(width / 2, radiusY, 0.0, 10800000));
			p.addCommand(new LineToPoint(0, radiusY));	
			paths.add(p);
		}

		return paths;
	}

	@Override
	public void computeGuides() {
		// Dividing by the smaller side caps radiusY at a quarter of the height whatever the aspect
		// ratio.
		maxAdjust = 50000 * height / (Math.min(width, height));
		// A 200 by 100 box with the default 25000 gives radiusY 12.5, so topY is 25 and bottomY
		// 87.5.
		radiusY = (adjust < 0 ? 0 : (adjust > maxAdjust ? maxAdjust : adjust)) * (Math.min(width, height)) / 200000;
		topY = radiusY + radiusY - 0;
		bottomY = height + 0 - radiusY;
	}

}
