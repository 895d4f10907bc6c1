/*
 * Outlines a ring segment centred at (10800, 10800) on a 21600 grid as one closed path, with inner
 * radius adj2 and outer radius 10800. update converts adj1, an angle in degrees times 65536, into
 * start and end angles and two opposite sweeps. buildPaths moves to the inner start point, arcs
 * along the inner circle, lines out to the outer circle and arcs back before closing, so update
 * must run before it.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcCompat extends GeometryCompat {

	private double adj1;
	private double adj2;
	private double radius;
	private double startAngle;
	private double endAngle;
	private double innerSweep;
	private double outerSweep;

	public BlockArcCompat() {
		adj1 = 11796480.0;
		adj2 = 5400.0;
	}

	public BlockArcCompat(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public BlockArcCompat(Map<String, Double> adjValues) {
		this();
		Double nAdj1 = adjValues.get("adj1");
		if (nAdj1 != null)
			adj1 = nAdj1.doubleValue();
		Double nAdj2 = adjValues.get("adj2");
		if (nAdj2 != null)
			adj2 = nAdj2.doubleValue();
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(Double.valueOf(21600));
		path.setHeight(Double.valueOf(21600));
		// Dividing by -65536 undoes the negation in startAngle, so the inner arc starts at adj1 /
		// 65536 degrees, which is 180 for the default. The ellipsePoint result is offset by the
		// grid centre, and ArcToCommand receives its angles multiplied by 60000.
		double[] ptStart = ellipsePoint(radius, radius, startAngle / -65536.0);
		double x1 = ptStart[0] + 10800.0;
		double y1 = ptStart[1] + 10800.0;
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new ArcToCommand(radius, radius, 60000
				* (startAngle / -65536.0), 60000 * (innerSweep / -65536.0)));
		double x2, y2;
		// The outer arc starts at 180 degrees minus the inner start angle, which is 0 with the
		// defaults.
		double[] ptEnd = ellipsePoint(10800.0, 10800.0, endAngle / -65536.0);
		x2 = ptEnd[0] + 10800.0;
		y2 = ptEnd[1] + 10800.0;
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new ArcToCommand(10800.0, 10800.0, 60000
				* (endAngle / -65536.0), 60000 * (outerSweep / -65536.0)));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	protected void update() {
		radius = adj2;
		double part3 = (adj1);
		startAngle = 0.0 - adj1;
		endAngle = adj1 + 0.0 - 11796480.0;
		double part9 = adj1 + 0.0 - 5898240.0;
		double part24 = 2.0 * (part9) / (1.0);
		double part10 = adj1 + 5898240.0 - 0.0;
		double part25 = 2.0 * (part10) / (1.0);
		double part26 = part25;
		// 23592960 is 360 * 65536. With the default adj1 of 11796480, |adj1| exceeds 5898240, so
		// part26 = 2 * (adj1 + 5898240) = 35389440. Two 360-degree subtractions then leave
		// -11796480. buildPaths turns that into an inner sweep of +180 degrees (10800000) and an
		// outer sweep of -180 degrees.
		if ((Math.abs(adj1) + 0.0 - 5898240.0) > 0.0)
			part26 = part25;
		else
			part26 = part24;
		double part28 = 0.0 + part26 - 23592960.0;
		double part29 = part26;
		if (part26 > 0.0)
			part29 = part28;
		double part30 = part29;
		if (part29 > 0.0)
			part30 = 0.0 + part29 - 23592960.0;
		else
			part30 = part29;
		innerSweep = part30;
		outerSweep = 0.0 - part30;
		double part11 = 10800.0 - adj2;
		double part4 = (adj2) * (1.0) * (1.0 / 2.0);
		double part5 = (5400.0 + part4 - 0.0);
		double part6 = Math.cos(Math.toRadians(adj1 / 65535d)) * part5;
		double part7 = part5 * Math.sin(Math.toRadians(adj1 / 65535d));
		double part12 = 10800.0 + (part6) - 0.0;
		double part13 = 10800.0 + (part7) - 0.0;
		double part14 = 10800.0 - (part6);
		double part15 = 10800.0 + (adj2) - 0.0;
		double part17 = 10800.0 * (Math.cos(Math.toRadians(adj1 / 65535d)));
		double part18 = Math.sin(Math.toRadians(adj1 / 65535d)) * 10800.0;
		double part19 = (adj2);
		double part20 = Math.sin(Math.toRadians(adj1 / 65535d)) * part19;
		double part22 = 10800.0 + (part17) - 0.0;
		double part23 = 10800.0 + (part18) - 0.0;
		double part31 = 10800.0 + (part20) - 0.0;
		double part32;
		if (part9 > 0.0)
			part32 = 0.0;
		else
			part32 = part22;
		double part33;
		if (1 * (part3) > 0.0)
			part33 = part32;
		else
			part33 = 0.0;
		double part34 = part22;
		if (part10 > 0.0)
			part34 = part33;
		double part35 = 21600.0 - (part34);
		if (1 * (part3) > 0.0) {

		}
	}
}
