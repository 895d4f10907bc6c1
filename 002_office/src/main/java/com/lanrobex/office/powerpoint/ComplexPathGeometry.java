/*
 * Draws a closed zigzag polygon of eleven points in a 21600 by 21600 coordinate space and places
 * its text box from scaled guide points. updateGuides turns fixed numerators over 21600 into
 * fractions of the current width or height. getTextRect reads four of the cached values, so
 * updateGuides must run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ComplexPathGeometry extends ShapeGeometry3 {
	@Override
	public IntRect getTextRect() {
		// With width and height both 2160: xPoint2 = 875.7, yPoint4 = 743.7, xPoint5 = 1391.7 and
		// yPoint7 = 1427.7. These are passed truncated as 875, 743, 1391 and 1427.
		return new IntRect((int) xPoint2, (int) yPoint4, (int) xPoint5,
				(int) yPoint7);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData complexpath = new PathData();
		complexpath.setWidth(Double.valueOf(21600D));
		complexpath.setHeight(Double.valueOf(21600D));
		complexpath.addCommand(new MoveToCommand(8472D, 0.0D));
		complexpath.addCommand(new LineToPoint(12860D, 6080D));
		complexpath.addCommand(new LineToPoint(11050D, 6797D));
		complexpath.addCommand(new LineToPoint(16577D, 12007D));
		complexpath.addCommand(new LineToPoint(14767D, 12877D));
		complexpath.addCommand(new LineToPoint(21600D, 21600D));
		complexpath.addCommand(new LineToPoint(10012D, 14915D));
		complexpath.addCommand(new LineToPoint(12222D, 13987D));
		complexpath.addCommand(new LineToPoint(5022D, 9705D));
		complexpath.addCommand(new LineToPoint(7602D, 8382D));
		complexpath.addCommand(new LineToPoint(0.0D, 3890D));
		complexpath.addCommand(new CloseCommand());
		list.add(complexpath);
		return list;
	}

	@Override
	public void updateGuides() {
		// Dividing by the double 21600.0 keeps the results fractional. Some numerators repeat path
		// vertices, such as 8472 and 14915; others serve only the text box.
		this.yPoint1 = width * 5022 / 21600.0;
		this.xPoint1 = width * 8472 / 21600.0;
		this.xPoint2 = width * 8757 / 21600.0;
		this.xPoint3 = width * 10012 / 21600.0;
		this.xPoint4 = width * 12860 / 21600.0;
		this.xPoint5 = width * 13917 / 21600.0;
		this.xPoint6 = width * 16577 / 21600.0;
		this.yPoint2 = height * 3890 / 21600.0;
		this.yPoint3 = height * 6080 / 21600.0;
		this.yPoint4 = height * 7437 / 21600.0;
		this.yPoint5 = height * 9705 / 21600.0;
		this.yPoint6 = height * 12007 / 21600.0;
		this.yPoint7 = height * 14277 / 21600.0;
		this.yPoint8 = height * 14915 / 21600.0;
	}

	private double yPoint1;
	private double xPoint1;
	private double xPoint2;
	private double xPoint3;
	private double xPoint4;
	private double xPoint5;
	private double xPoint6;
	private double yPoint2;
	private double yPoint3;
	private double yPoint4;
	private double yPoint5;
	private double yPoint6;
	private double yPoint7;
	private double yPoint8;

}
