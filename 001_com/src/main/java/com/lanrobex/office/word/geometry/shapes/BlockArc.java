/*
 * Builds a thick elliptical arc band from four steps: an outer arc on the frame's inscribed
 * ellipse, a line inward, an inner arc swept back the other way, then a close. Angles are in
 * 60000ths of a degree, so 21600000 is a full turn. Thickness is in thousandths of a percent of
 * the shorter side. update derives the endpoints, sweep, inner radii and bounds from the three
 * adjustments and the inherited size. buildPaths only reads them, so update must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArc extends Geometry {
	private double stAng, istAng, swAng, iswAng, x5, y5, x6, y6, iwd2, ihd2,
			x1, y1, x2, y2, cang1, cang2, cang3, ir, ib, il, it;
	/**
	 * Start angle, defaulting to half a turn; adj2 is the end angle and adj3 the band thickness.
	 */
	private double adj1 = 10800000.0;
	private double adj2 = 0.0;
	private double adj3 = 25000.0;

	public BlockArc(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BlockArc() {
	}

	/**
	 * Extract adj values from map (optional).
	 */
	public BlockArc(Map<String, Double> map) {
		this();
		Double value;
		value = map.get("adj1");
		if (value != null)
			adj1 = value;
		value = map.get("adj2");
		if (value != null)
			adj2 = value;
		value = map.get("adj3");
		if (value != null)
			adj3 = value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> cmdGroups = new ArrayList<CommonPath>();

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.addCommand(new MoveTo(x1, y1));
			cmdGroup.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					stAng, swAng));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new ArcToCommand(iwd2, ihd2, istAng, iswAng));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		return cmdGroups;
	}

	/**
	 * Calculate variables after setting adj value.
	 */
	@Override
	public void update() {
		// Angles are clamped to 0..21599999 and thickness to 0..50000, which keeps the inner radii
		// at or above zero.
		if (adj1 < 0)
			stAng = 0.0;
		else if (adj1 > 21599999)
			stAng = 21599999.0;

		else
			stAng = adj1;
		if (adj2 < 0)
			istAng = 0.0;
		else if (adj2 > 21599999)
			istAng = 21599999.0;

		else
			istAng = adj2;
		double thickness = 0.0;

		if (adj3 < 0)
			thickness = 0.0;
		else if (adj3 > 50000)
			thickness = 50000.0;

		else
			thickness = adj3;
		double angleDiff = 0.0 + istAng;
		angleDiff = angleDiff - stAng;
		double sweep = 0.0;

		// The sweep always runs forward from start to end, and an end at or before the start wraps
		// by a full turn, so equal angles give a whole ring. Example: stAng 10800000 and istAng 0
		// give -10800000 + 21600000 = 10800000, half a turn.
		if (angleDiff > 0)
			sweep = angleDiff;

		else
			sweep = angleDiff + 21600000.0;
		swAng = sweep;

		// The inner arc runs back with the negated sweep so the outline closes into one band.
		iswAng = 0.0 - swAng;
		// Each angle is turned into the ellipse's parametric angle with atan2 of the radius-scaled
		// sine and cosine. The point at that parameter lies on the ray from the centre at the
		// requested angle, even when width and height differ.
		double outerStartSin = (width / 2.0)
				* Math.sin(Math.toRadians(stAng / 60000.0));
		double outerStartCos = (height / 2.0)
				* Math.cos(Math.toRadians(stAng / 60000.0));
		double outerEndSin = (width / 2.0)
				* Math.sin(Math.toRadians(istAng / 60000.0));
		double outerEndCos = (height / 2.0)
				* Math.cos(Math.toRadians(istAng / 60000.0));
		double outerStartDx = (width / 2.0)
				* Math.cos(Math.atan2(outerStartSin, outerStartCos));
		double outerStartDy = (height / 2.0)
				* Math.sin(Math.atan2(outerStartSin, outerStartCos));
		double outerEndDx = (width / 2.0)
				* Math.cos(Math.atan2(outerEndSin, outerEndCos));
		double outerEndDy = (height / 2.0)
				* Math.sin(Math.atan2(outerEndSin, outerEndCos));
		double startX = (width / 2.0) + outerStartDx;
		startX = startX - 0.0;
		x1 = startX;
		double startY = (height / 2.0) + outerStartDy;
		startY = startY - 0.0;
		y1 = startY;
		double outerEndX = (width / 2.0) + outerEndDx;
		outerEndX = outerEndX - 0.0;
		double outerEndY = (height / 2.0) + outerEndDy;
		outerEndY = outerEndY - 0.0;
		// Example: width 200, height 100 and adj3 25000 give an inset of 25000 * 100 / 100000 =
		// 25, so iwd2 = 75 and ihd2 = 25.
		double inset = 0.0 + thickness;
		double minSide = Math.min(width, height);
		inset = inset * minSide;
		inset = inset / 100000.0;
		double innerHalfWidth = (width / 2.0);
		innerHalfWidth = innerHalfWidth + 0.0;
		innerHalfWidth = innerHalfWidth - inset;
		iwd2 = innerHalfWidth;
		double innerHalfHeight = (height / 2.0);
		innerHalfHeight = innerHalfHeight + 0.0;
		innerHalfHeight = innerHalfHeight - inset;
		ihd2 = innerHalfHeight;
		// The inner end point (x2, y2) is where the line from the outer end meets the inner
		// ellipse; the inner start point only feeds the bounds and midpoints below.
		double innerEndSin = iwd2 * Math.sin(Math.toRadians(istAng / 60000.0));
		double innerEndCos = ihd2 * Math.cos(Math.toRadians(istAng / 60000.0));
		double innerStartSin = iwd2 * Math.sin(Math.toRadians(stAng / 60000.0));
		double innerStartCos = ihd2 * Math.cos(Math.toRadians(stAng / 60000.0));
		double innerEndDx = iwd2 * Math.cos(Math.atan2(innerEndSin, innerEndCos));
		double innerEndDy = ihd2 * Math.sin(Math.atan2(innerEndSin, innerEndCos));
		double innerStartDx = iwd2
				* Math.cos(Math.atan2(innerStartSin, innerStartCos));
		double innerStartDy = ihd2
				* Math.sin(Math.atan2(innerStartSin, innerStartCos));
		double endX = (width / 2.0) + innerEndDx;
		endX = endX - 0.0;
		x2 = endX;
		double endY = (height / 2.0) + innerEndDy;
		endY = endY - 0.0;
		y2 = endY;
		double innerStartX = (width / 2.0) + innerStartDx;
		innerStartX = innerStartX - 0.0;
		double innerStartY = (height / 2.0) + innerStartDy;
		innerStartY = innerStartY - 0.0;

		// Bounds reach the frame edge when the sweep passes that side's angle.
		double rightLimit = 21600000.0 - stAng;
		double rightSweep = 0.0 + swAng;
		rightSweep = rightSweep - rightLimit;
		double maxX = Math.max(Math.max(x1, x2),
				Math.max(outerEndX, innerStartX));

		if (rightSweep > 0)
			ir = width;

		else
			ir = maxX;
		double bottomLimit = 0;

		// Each limit is the forward distance from the start angle to that side's angle: 0 for
		// right, 5400000 for bottom, 10800000 for left and 16200000 for top. A full turn is added
		// when that side lies behind the start.
		if (5400000.0 - stAng > 0)
			bottomLimit = 5400000.0 - stAng;

		else
			bottomLimit = 27000000.0 - stAng;
		double bottomSweep = 0.0 + swAng;
		bottomSweep = bottomSweep - bottomLimit;
		double maxY = Math.max(Math.max(y1, y2),
				Math.max(outerEndY, innerStartY));

		if (bottomSweep > 0)
			ib = height;

		else
			ib = maxY;
		double leftLimit = 0;

		if (10800000.0 - stAng > 0)
			leftLimit = 10800000.0 - stAng;

		else
			leftLimit = 32400000.0 - stAng;
		double leftSweep = 0.0 + swAng;
		leftSweep = leftSweep - leftLimit;
		double minX = Math.min(Math.min(x1, x2),
				Math.min(outerEndX, innerStartX));

		if (leftSweep > 0)
			il = 0.0;

		else
			il = minX;
		double topLimit = 0;

		// Example: stAng 10800000 with sweep 10800000 gives a topLimit of 5400000, which the sweep
		// passes, so it = 0. The right, bottom and left limits are 10800000, 16200000 and
		// 21600000, none of them passed, so those bounds come from the four points.
		if (16200000.0 - stAng > 0)
			topLimit = 16200000.0 - stAng;

		else
			topLimit = 37800000.0 - stAng;
		double topSweep = 0.0 + swAng;
		topSweep = topSweep - topLimit;
		double minY = Math.min(Math.min(y1, y2),
				Math.min(outerEndY, innerStartY));

		if (topSweep > 0)
			it = 0.0;

		else
			it = minY;
		// Midpoints of the band's start edge (outer to inner start) and of its end edge (inner to
		// outer end).
		x5 = (x1 + innerStartX) / 2.0;
		y5 = (y1 + innerStartY) / 2.0;
		x6 = (x2 + outerEndX) / 2.0;
		y6 = (y2 + outerEndY) / 2.0;
		double quarterTurn = 0.0 + 5400000;
		// cang1 is the start angle turned a quarter back, cang2 the end angle turned a quarter
		// forward, and cang3 their mean.
		cang1 = stAng - quarterTurn;
		double endAngle = istAng + 5400000;
		endAngle = endAngle - 0.0;
		cang2 = endAngle;
		cang3 = (cang1 + cang2) / 2.0;
	}

}
