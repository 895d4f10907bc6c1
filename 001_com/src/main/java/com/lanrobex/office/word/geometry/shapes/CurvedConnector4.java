/*
 * Draws an unfilled connector from the top-left to the bottom-right corner as three cubic Beziers.
 * The curve runs down a vertical line at curveBendX, across a horizontal line at curveBottomY, and
 * down into the corner at (w, h). update sets both lines from the adjustments and derives every
 * control point as a midpoint of those values and the box edges. buildPaths reads them, so update
 * must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedConnector4 extends Geometry {
	private double curveBendX;
	private double curveStartX;
	private double curveMidX;
	private double curveInnerLeftX;
	private double curveInnerRightX;
	private double curveTopY;
	private double curveQuarterTopY;
	private double curveBottomY;
	private double curveMidY;
	private double curveLowerY;

	/**
	 * adj1 places the vertical run as a fraction of w and adj2 places the horizontal run as a
	 * fraction of h, both in units of 1/100000. Neither is clamped.
	 */
	private double adj1 = 50_000;
	private double adj2 = 50_000;

	/**
	 * Instantiates a new CurvedConnector4 with the specified "adj1" value and
	 * "adj2" value.
	 * 
	 * @param adj1
	 *            the adj1 value.
	 * @param adj2
	 *            the adj2 value.
	 */
	public CurvedConnector4(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Instantiates a new CurvedConnector4 with default value.
	 */
	public CurvedConnector4() {
	}

	public CurvedConnector4(Map<String, Double> m) {
		this();
		final Double adj1 = m.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		final Double adj2 = m.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(0, 0));
			// Leaves (0, 0) horizontally and ends at (curveBendX, curveTopY) with a vertical
			// tangent.
			path.addCommand(new CubicBezToCommand(curveStartX, 0, curveBendX, curveQuarterTopY, curveBendX, curveTopY));
			// Its first control keeps x at curveBendX so the join with the first segment stays
			// smooth; it ends at (curveMidX, curveBottomY) heading horizontally.
			path.addCommand(new CubicBezToCommand(curveBendX, curveMidY, curveInnerLeftX, curveBottomY, curveMidX, curveBottomY));
			// Its first control shares y with the previous end point, so the horizontal tangent
			// carries over; the last control at x equal to w makes the curve arrive vertically.
			path.addCommand(new CubicBezToCommand(curveInnerRightX, curveBottomY, w, curveLowerY, w, h));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// Example: w 200, h 100 and both adjustments at 50000 give the x values 100, 50, 150, 125
		// and 175 and the y values 50, 25, 12.5, 37.5 and 75, in the order they are assigned.
		this.curveBendX = 1 * w * adj1 / 100000;
		this.curveStartX = (curveBendX + 0) / 2;
		this.curveMidX = (w + curveBendX) / 2;
		this.curveInnerLeftX = (curveBendX + curveMidX) / 2;
		this.curveInnerRightX = (curveMidX + w) / 2;
		this.curveBottomY = 1 * h * adj2 / 100000;
		this.curveTopY = (curveBottomY + 0) / 2;
		this.curveQuarterTopY = (curveTopY + 0) / 2;
		this.curveMidY = (curveTopY + curveBottomY) / 2;
		this.curveLowerY = (h + curveBottomY) / 2;
	}

}
