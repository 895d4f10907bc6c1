/*
 * Builds a filled rectangle over the whole frame and an open three-point leader polyline with no
 * fill. update turns six adjustments, each in thousandths of a percent, into the polyline's
 * points: odd-numbered ones are scaled by height and even-numbered ones by width. buildPaths uses
 * those points, so update must be called first and again after any size change.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorderCallout2 extends Geometry {
	/**
	 * Polyline points in frame units, all 0.0 until update runs.
	 */
	private double y1, x1, y2, x2, y3, x3;
	private double adj1 = 18750.0;
	private double adj2 = -8333.0;
	/**
	 * With the defaults, the first two points share a height and step left, and the third lies
	 * further left and below the frame.
	 */
	private double adj3 = 18750.0;
	private double adj4 = -16667.0;
	private double adj5 = 112500.0;
	private double adj6 = -46667.0;

	public BorderCallout2(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	}

	public BorderCallout2() {
	}

	/**
	 * Extract adj values from map (optional).
	 */
	public BorderCallout2(Map<String, Double> map) {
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
		value = map.get("adj4");
		if (value != null)
			adj4 = value;
		value = map.get("adj5");
		if (value != null)
			adj5 = value;
		value = map.get("adj6");
		if (value != null)
			adj6 = value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> cmdGroups = new ArrayList<CommonPath>();

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			cmdGroup.addCommand(new MoveTo(0, 0));
			cmdGroup.addCommand(new LineTo(width, 0));
			cmdGroup.addCommand(new LineTo(width, height));
			cmdGroup.addCommand(new LineTo(0, height));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			// The leader has no close command and no fill, so it stays an open line.
			cmdGroup.setFill(Fill.None);
			cmdGroup.addCommand(new MoveTo(x1, y1));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new LineTo(x3, y3));
			cmdGroups.add(cmdGroup);
		}

		return cmdGroups;
	}

	/**
	 * Calculate variables after setting adj value.
	 */
	@Override
	public void update() {
		// Values are not clamped. Example: width 300, height 200 and the defaults give points
		// (-24.999, 37.5), (-50.001, 37.5) and (-140.001, 225).
		double point1Y = 0.0 + adj1;
		point1Y = point1Y * height;
		point1Y = point1Y / 100000.0;
		y1 = point1Y;
		double point1X = 0.0 + adj2;
		point1X = point1X * width;
		point1X = point1X / 100000.0;
		x1 = point1X;
		double point2Y = 0.0 + adj3;
		point2Y = point2Y * height;
		point2Y = point2Y / 100000.0;
		y2 = point2Y;
		double point2X = 0.0 + adj4;
		point2X = point2X * width;
		point2X = point2X / 100000.0;
		x2 = point2X;
		double point3Y = 0.0 + adj5;
		point3Y = point3Y * height;
		point3Y = point3Y / 100000.0;
		y3 = point3Y;
		double point3X = 0.0 + adj6;
		point3X = point3X * width;
		point3X = point3X / 100000.0;
		x3 = point3X;
	}

}
