/*
 * Draws an unfilled connector from the top-left to the bottom-right corner as four cubic Beziers.
 * The curve runs down a vertical line at curveBendX, across a horizontal line at curveBendY, and
 * down a second vertical line at curveLowerBendX before ending at (w, h). At each join, the
 * control points on either side share an x or a y value with the join point, so the tangent does
 * not jump. update computes all of these fields, and buildPaths only reads them, so update must
 * run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedConnector5 extends Geometry {
	private double curveBendX;
	private double curveLowerBendX;
	private double curveTopY;
	private double curveCenterX;
	private double curveQuarterY;
	private double curveLeftX;
	private double curveMidLeftY;
	private double curveBendY;
	private double curveRightX;
	private double curveLowerMidY;
	private double curveEndBendX;
	private double curveEndY;
	private double curveStartX;
	private double curveLowY;

	/**
	 * adj1 and adj3 place the two vertical runs as fractions of w, and adj2 places the horizontal
	 * run as a fraction of h, all in units of 1/100000 and unclamped. A missing map key keeps the
	 * default.
	 */
	private double adj1 = 50_000;
	private double adj2 = 50_000;
	private double adj3 = 50_000;

	/**
	 * Instantiates a new CurvedConnector5 with the specified "adj1" value,
	 * "adj2" value and "adj3" value.
	 * 
	 * @param adj1
	 *            the adj1 value.
	 * @param adj2
	 *            the adj2 value.
	 * @param adj3
	 *            the adj3 value.
	 */
	public CurvedConnector5(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Instantiates a new CurvedConnector5 with default value.
	 */
	public CurvedConnector5() {
	}

	public CurvedConnector5(Map<String, Double> m) {
		this();
		final Double adj1 = m.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		final Double adj2 = m.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		final Double adj3 = m.get("adj3");
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(0, 0));
			// First quarter: leaves (0, 0) horizontally and reaches (curveBendX, curveTopY)
			// heading vertically.
			path.addCommand(new CubicBezToCommand(curveStartX, 0, curveBendX, curveQuarterY, curveBendX, curveTopY));
			// Ends at curveCenterX, midway between the two vertical runs, on the horizontal run.
			path.addCommand(new CubicBezToCommand(curveBendX, curveMidLeftY, curveLeftX, curveBendY, curveCenterX, curveBendY));
			// Turns from the horizontal run into the second vertical run, ending halfway between
			// curveBendY and h.
			path.addCommand(new CubicBezToCommand(curveRightX, curveBendY, curveLowerBendX, curveLowY, curveLowerBendX, curveLowerMidY));
			// Last quarter: arrives at (w, h) vertically, because its last control sits directly
			// above that corner.
			path.addCommand(new CubicBezToCommand(curveLowerBendX, curveEndY, curveEndBendX, h, w, h));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// Example: w 200, h 100, adj1 30000, adj2 50000 and adj3 80000 give curveBendX 60,
		// curveLowerBendX 160, curveCenterX 110, curveStartX 30, curveLeftX 85, curveRightX 135
		// and curveEndBendX 180.
		this.curveBendX = 1 * w * adj1 / 100000;
		this.curveLowerBendX = 1 * w * adj3 / 100000;
		this.curveCenterX = (curveBendX + curveLowerBendX) / 2;
		this.curveStartX = (curveBendX + 0) / 2;
		this.curveLeftX = (curveBendX + curveCenterX) / 2;
		this.curveRightX = (curveLowerBendX + curveCenterX) / 2;
		this.curveEndBendX = (curveLowerBendX + w) / 2;
		// With h 100 and adj2 50000, this gives curveBendY 50, and then curveTopY 25,
		// curveQuarterY 12.5, curveMidLeftY 37.5, curveLowerMidY 75, curveLowY 62.5 and curveEndY
		// 87.5.
		this.curveBendY = 1 * h * adj2 / 100000;
		this.curveTopY = (curveBendY + 0) / 2;
		this.curveQuarterY = (curveTopY + 0) / 2;
		this.curveMidLeftY = (curveTopY + curveBendY) / 2;
		this.curveLowerMidY = (h + curveBendY) / 2;
		this.curveLowY = (curveLowerMidY + curveBendY) / 2;
		this.curveEndY = (curveLowerMidY + h) / 2;
	}

}
