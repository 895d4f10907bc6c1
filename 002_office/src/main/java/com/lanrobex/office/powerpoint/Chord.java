/*
 * Builds a closed chord shape: an elliptical arc between two angles, closed by a straight line
 * between its ends. Angles are in 60000ths of a degree, so 21600000 is a full turn; the defaults
 * 2700000 and 16200000 are 45 and 270 degrees. computeGuides turns the two adjusts into start and
 * sweep angles and the arc's start point, then getPaths moves there, arcs with radii of half the
 * width and height, and closes. The text area is the rectangle inscribed at 45 degrees.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Chord extends ShapeGeometry3 {

	private double adjust1 = 2700000;
	private double adjust2 = 16200000;
	private double startAngle;
	private double sweepAngle;
	private double endAngle;
	private double startX;
	private double startY;
	private double endX;
	private double endY;
	private double midX;
	private double midY;
	private double labelAngle;
	private double left;
	private double top;
	private double right;
	private double bottom;

	public Chord(double a1, double a2) {
		this();
		adjust1 = a1;
		adjust2 = a2;
	}

	public Chord() {
	}

	public Chord(Map adjs) {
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
		return new IntRect((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();
		PathData p = new PathData();
		p.addCommand(new MoveToCommand(startX, startY));
		p.addCommand(new ArcToCommand(width/2, height/2, startAngle, sweepAngle));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void computeGuides() {
		startAngle = (adjust1 < 0 ? 0 : (adjust1 > 21599999 ? 21599999
				: adjust1));
		endAngle = (adjust2 < 0 ? 0 : (adjust2 > 21599999 ? 21599999 : adjust2));
		sweepAngle = (endAngle + 0 - startAngle);
		// A non-positive sweep gets a full turn added, so the arc always runs forward; equal
		// angles give 0, which becomes a whole 21600000 sweep.
		sweepAngle = (sweepAngle > 0 ? sweepAngle : 21600000 + sweepAngle - 0);
		// map the start angle onto the ellipse
		final double startSin = width / 2
				* Math.sin(Math.toRadians(startAngle / 60000));
		final double startCos = height / 2
				* Math.cos(Math.toRadians(startAngle / 60000));
		// atan2 of the radius-weighted sine and cosine gives the ellipse parameter whose point
		// lies at the requested visual angle, not at the raw parametric angle.
		final double startEllipseAngle = Math.atan2(startSin, startCos);
		final double startDx = width / 2 * Math.cos(startEllipseAngle);
		final double startDy = height / 2 * Math.sin(startEllipseAngle);
		// map the end angle onto the ellipse
		final double endSin = width / 2
				* Math.sin(Math.toRadians(endAngle / 60000));
		final double endCos = height / 2
				* Math.cos(Math.toRadians(endAngle / 60000));
		final double endEllipseAngle = Math.atan2(endSin, endCos);
		final double endDx = width / 2 * Math.cos(endEllipseAngle);
		final double endDy = height / 2 * Math.sin(endEllipseAngle);
		startX = startDx + width / 2 - 0;
		startY = startDy + height / 2 - 0;
		endX = width / 2 + endDx - 0;
		endY = height / 2 + endDy - 0;
		midX = (startX + endX) / 2;
		midY = (startY + endY) / 2;
		labelAngle = (sweepAngle * 1 / 2 + startAngle - 10800000);
		// Offsets are half-radius times cos 45; a 200 by 100 box gives left about 29.3, right
		// 170.7, top 14.6 and bottom 85.4.
		final double insetX = width / 2 * Math.cos(Math.toRadians(45));
		final double insetY = height / 2 * Math.sin(Math.toRadians(45));
		left = width / 2 + 0 - insetX;
		right = insetX + width / 2 - 0;
		top = height / 2 + 0 - insetY;
		bottom = height / 2 + insetY - 0;
	}
}
