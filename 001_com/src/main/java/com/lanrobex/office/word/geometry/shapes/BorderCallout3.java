/*
 * Builds a filled frame rectangle and an open, unfilled four-point leader polyline. In update,
 * each odd-numbered adjustment times height gives a y and each even-numbered one times width gives
 * an x, with the pairs taken in order. All adjustments are in thousandths of a percent. buildPaths
 * reads the eight resulting fields and the size, so update has to run first.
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

public class BorderCallout3 extends Geometry {
	/**
	 * Leader points in frame units; they stay 0.0 until update runs.
	 */
	private double y1, x1, y2, x2, y3, x3, y4, x4;
	private double adj1 = 18750.0;
	private double adj2 = -8333.0;
	private double adj3 = 18750.0;
	private double adj4 = -16667.0;
	/**
	 * The default third point sits exactly on the bottom edge (100000), and the fourth lies just
	 * below it.
	 */
	private double adj5 = 100000.0;
	private double adj6 = -16667.0;
	private double adj7 = 112963.0;
	private double adj8 = -8333.0;

	public BorderCallout3(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6, double adj7, double adj8) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
		this.adj7 = adj7;
		this.adj8 = adj8;
	}

	public BorderCallout3() {
	}

	/**
	 * Extract adj values from map (optional).
	 */
	public BorderCallout3(Map<String, Double> map) {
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
		value = map.get("adj7");
		if (value != null)
			adj7 = value;
		value = map.get("adj8");
		if (value != null)
			adj8 = value;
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
			// No close and no fill keep the leader an open polyline, while the rectangle before it
			// keeps CommonPath's fill.
			cmdGroup.setFill(Fill.None);
			cmdGroup.addCommand(new MoveTo(x1, y1));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new LineTo(x3, y3));
			cmdGroup.addCommand(new LineTo(x4, y4));
			cmdGroups.add(cmdGroup);
		}

		return cmdGroups;
	}

	/**
	 * Calculate variables after setting adj value.
	 */
	@Override
	public void update() {
		// Example: width 600 and height 300 with the defaults give (x1, y1) = (-49.998, 56.25) and
		// (x2, y2) = (-100.002, 56.25).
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
		// adj7 is above 100000, so the last point lands below the frame: height 300 gives y4 =
		// 338.889, and x4 = -49.998.
		double point4Y = 0.0 + adj7;
		point4Y = point4Y * height;
		point4Y = point4Y / 100000.0;
		y4 = point4Y;
		double point4X = 0.0 + adj8;
		point4X = point4X * width;
		point4X = point4X / 100000.0;
		x4 = point4X;
	}

}
