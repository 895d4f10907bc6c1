/*
 * Draws one closed circular-arrow outline in a 21600 by 21600 box, with angles held as degrees
 * times 65536. update turns the three adjust values into a start angle, a swing, a radius and five
 * arrowhead points. buildPaths traces an arc at that radius, a line to a circle of radius 10800,
 * an arc back by the negated swing, and lines through the arrowhead points before closing.
 * buildPaths reads only fields that update sets, so update has to run first.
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

public class CircularArrowCompat extends GeometryCompat {

	/**
	 * -11796480 is -180 times 65536, so adj1 starts at -180 degrees in update's units; 0x1518 is
	 * 5400 and becomes the radius of the first arc.
	 */
	public CircularArrowCompat() {
		adj1 = -11796480;
		adj2 = 0;
		adj3 = 0x1518;
	}

	public CircularArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}
	public CircularArrowCompat(Map<String, Double> map) {
		this();
		Double value = map.get("adj1");
		if (value != null) adj1 = value;
		value = map.get("adj2");
		if (value != null) adj2 = value;
		value = map.get("adj3");
		if (value != null) adj3 = value;

	}

	private double adj1;
	private double adj2;
	private double adj3;

	private double startAngle;
	private double swingAngle;
	private double reverseSwingAngle;
	private double radius;
	private double negatedAdjustOne;
	private double pointOneX;
	private double pointOneY;
	private double pointTwoX;
	private double pointTwoY;
	private double pointThreeX;
	private double pointThreeY;
	private double pointFourX;
	private double pointFourY;
	private double pointFiveX;
	private double pointFiveY;

	@Override
	protected void update() {

		final double adjustZero = 0D;

		double angleDelta = adjustZero + adj2 - adj1;

		startAngle = adjustZero - adj2;

		// The swing is adj2 - adj1, and a zero or negative swing gets 0x1680000 (360 times 65536)
		// added. With the defaults, 0 - (-11796480) is +180 times 65536 and stays as it is; with
		// adj1 equal to adj2 the swing becomes a full 360 degrees.
		double swingAngle = adj2 + adjustZero - adj1;
		if (swingAngle <= adjustZero) {
			swingAngle += 0x1680000;
		}
		this.swingAngle = adjustZero + swingAngle;

		reverseSwingAngle = adjustZero - this.swingAngle;

		radius = adjustZero + adj3;

		negatedAdjustOne = adjustZero - adj1;

		double adjustTwenty = adjustZero + adj3 - 2700;

		// Dividing by 65536 turns adj2 into degrees; the arrowhead points below all lie on this
		// one ray.
		double angle = adj2 / 65536d;
		double cosOne = Math.cos(Math.toRadians(angle));

		double x2 = adjustTwenty * cosOne;

		double sinOne = Math.sin(Math.toRadians(angle));

		double y2 = adjustTwenty * sinOne;

		double x3 = 13500d * Math.cos(Math.toRadians(angle));

		double y3 = 13500d * Math.sin(Math.toRadians(angle));

		// 0x2A30 is 10800, half the box, so pointOne and pointTwo are the box centre plus offsets
		// at radius adj3 - 2700 and radius 13500 along the adj2 ray.
		pointOneX = x2 + 0x2A30 - adjustZero;

		pointOneY = y2 + 0x2A30 - adjustZero;

		this.pointTwoX = 0x2A30 + x3 - adjustZero;

		pointTwoY = 0x2A30 + y3 - adjustZero;

		double halfAdjustThree = adj3 * 1d / 2d;
		double outerRadius = 5400 + halfAdjustThree - adjustZero;
		double x1 = outerRadius * cosOne;
		double y1 = outerRadius * sinOne;
		double centerX = x1 + 0x2A30 - adjustZero;
		// pointThree's coordinates both use centerX together with the offsets at radius adj3 -
		// 2700 and at radius 5400 + adj3 / 2.
		this.pointThreeX = y2 + centerX - y1;
		this.pointThreeY = y1 + centerX - x2;

		double x4 = 0x2A30 * Math.cos(Math.toRadians(angle));

		double y4 = 0x2A30 * Math.sin(Math.toRadians(angle));

		double x5 = adj3 * Math.cos(Math.toRadians(angle));

		double y5 = adj3 * Math.sin(Math.toRadians(angle));

		// pointFour is at radius 10800 and pointFive at radius adj3; with the defaults, adj2 = 0
		// gives (21600, 10800) and (16200, 10800).
		pointFourX = 0x2A30 + x4 - adjustZero;

		pointFourY = 0x2A30 + y4 - adjustZero;

		pointFiveX = 0x2A30 + x5 - adjustZero;

		pointFiveY = 0x2A30 + y5 - adjustZero;

		double x6 = 5400 + halfAdjustThree - adjustZero;

		x1 = x6 * Math.cos(Math.toRadians(adj1 / 65535d));

		y1 = x6 * Math.sin(Math.toRadians(adj1 / 65535d));

		double midAngle = (adj1 + adj2) / 2d;
		adjustTwenty = 0xB40000 + midAngle - adjustZero;

		if (!(angleDelta > adjustZero)) {
			midAngle = adjustTwenty;
		}

		x4 = 0x2A30 * Math.cos(Math.toRadians(midAngle / 65535d));

		y4 = 0x2A30 * Math.sin(Math.toRadians(midAngle / 65535d));

		x5 = adj3 * Math.cos(Math.toRadians(midAngle / 65535d));

		y5 = adj3 * Math.sin(Math.toRadians(midAngle / 65535d));

		x4 = 0x2A30 + x4 - adjustZero;

		y4 = y4 + 0x2A30 - adjustZero;

		x5 = 0x2A30 + x5 - adjustZero;

		y5 = y5 + 0x2A30 - adjustZero;

		x1 = 0x2A30 + x1 - adjustZero;

		y1 = 0x2A30 + y1 - adjustZero;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		// startAngle / -65536 is adj2 in degrees, and 0x2A30 (10800) is added on each axis to
		// place the point around the box centre.
		double[] startPoint = ellipsePoint(radius, radius, startAngle / -65536d);

		double sumX = startPoint[0] + 0x2A30;

		double sumY = startPoint[1] + 0x2A30;

		path.addCommand(new MoveTo(sumX, sumY));

		// The arc angles change from degrees times 65536 to degrees times 60000 (0xEA60). The
		// start becomes adj2 in those units, and the sweep is the swing with its sign flipped.
		path.addCommand(new ArcToCommand(radius, radius, startAngle / -65536d * 0xEA60, swingAngle / -65536d * 0xEA60));

		// negatedAdjustOne / -65536 is adj1 in degrees, so this line goes to the radius-10800
		// circle at the adj1 angle.
		double[] innerPoint = ellipsePoint(10800d, 10800d, negatedAdjustOne / -65536d);

		sumX = innerPoint[0] + 0x2A30;

		sumY = innerPoint[1] + 0x2A30;

		path.addCommand(new LineTo(sumX, sumY));

		// reverseSwingAngle / -65536 gives the positive swing, so this arc runs the opposite way
		// to the first one.
		path.addCommand(new ArcToCommand(10800d, 10800d, negatedAdjustOne / -65536d * 0xEA60, reverseSwingAngle / -65536d * 0xEA60));

		// The closing run goes through the adj2-ray points in this order: radius 10800, radius
		// 13500, pointThree, radius adj3 - 2700, then radius adj3.
		path.addCommand(new LineTo(pointFourX, pointFourY));

		path.addCommand(new LineTo(pointTwoX, pointTwoY));

		path.addCommand(new LineTo(pointThreeX, pointThreeY));

		path.addCommand(new LineTo(pointOneX, pointOneY));

		path.addCommand(new LineTo(pointFiveX, pointFiveY));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
