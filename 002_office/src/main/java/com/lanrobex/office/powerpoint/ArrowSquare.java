/*
 * Draws an open, unfilled stepped line inside the shape box, shaped by two adjust values read as
 * fractions of 100000. computeGuides turns the adjusts into edgeX and edgeY, and getPaths reads
 * those fields, so guides must be computed before the path is built.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrowSquare extends ShapeGeometry3 {

	private double adjust1 = 50000;
	private double adjust2 = 50000;
	private double edgeX;
	private double midX;
	private double edgeY;
	private double midY;

	public ArrowSquare(double a1, double a2) {
		this();
		adjust1 = a1;
		adjust2 = a2;
	}

	public ArrowSquare() {
	}

	public ArrowSquare(Map adjs) {
		this();
		Double a1 = (Double) adjs.get("adj1");
		if (a1 != null) {
			adjust1 = a1;
		}
		Double a2 = (Double) adjs.get("adj2");
		if (a2 != null) {
			adjust2 = a2;
		}
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();
		PathData p = new PathData();
		p.setFill(FillMode.None);
		p.addCommand(new MoveToCommand(0, 0));
		p.addCommand(new LineToPoint(edgeX, 0));
		p.addCommand(new LineToPoint(edgeX, edgeY));
		p.addCommand(new LineToPoint(width, edgeY));
		p.addCommand(new LineToPoint(width, height));	
		paths.add(p);
		return paths;
	}

	@Override
	public void computeGuides() {
		// Neither value is clamped. With the defaults of 50000, a 200 by 100 box gives edgeX 100
		// and edgeY 50, so the step sits at the centre.
		edgeX = width * adjust1 / 100000;
		midX = (edgeX + width) / 2;
		edgeY = height * adjust2 / 100000;
		midY = (0 + edgeY) / 2;
	}
}
