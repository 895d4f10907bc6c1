/*
 * Draws an unfilled connector from the top-left to the bottom-right corner as two cubic Beziers
 * that meet at (midX, h/2). The join is smooth because the control points on either side of it
 * share the x value midX, which makes the tangent vertical there. update sets midX from adj1 and
 * places the other controls halfway toward each end. buildPaths reads those fields, so update must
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

public class CurvedConnector3 extends Geometry {
	private double midX;
	private double controlStartX;
	private double controlEndX;
	private double lowerY;

	/**
	 * Position of the vertical middle run as a fraction of w in units of 1/100000. It is not
	 * clamped, so values below 0 or above 100000 place the middle of the curve outside the box.
	 */
	private double adj1 = 50_000;

	/**
	 * Instantiates a new CurvedConnector3 with the specified "adj1" value.
	 * 
	 * @param adj1
	 *            the adj1 value.
	 */
	public CurvedConnector3(double adj1) {
		this();
		this.adj1 = adj1;
	}

	/**
	 * Instantiates a new CurvedConnector3 with default value.
	 */
	public CurvedConnector3() {
	}

	public CurvedConnector3(Map<String, Double> m) {
		this();
		final Double adj1 = m.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new CubicBezToCommand(controlStartX, 0, midX, h / 4, midX, 1 * h / 2));
			path.addCommand(new CubicBezToCommand(midX, lowerY, controlEndX, h, w, h));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// Example: w 200 and adj1 50000 give midX 100, controlStartX 50 and controlEndX 150.
		this.midX = 1 * w * adj1 / 100000.0;
		this.controlStartX = (0 + midX) / 2;
		this.controlEndX = (w + midX) / 2;
		this.lowerY = 3 * h / 4;
	}

}
