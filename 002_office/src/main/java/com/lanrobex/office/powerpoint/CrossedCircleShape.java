/*
 * Describes an ellipse filling the shape box with an X drawn through it, whose arms end at the
 * points 45 degrees around the ellipse from its axes. computeGuides derives those four coordinates
 * from the current width and height, and getPaths and getTextRect read them, so it has to run
 * first. getPaths returns an unstroked filled ellipse, the two diagonal strokes and an unfilled
 * stroked ellipse outline on top.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Crossed circle shape
 */
public class CrossedCircleShape extends ShapeGeometry3 {
	/**
	 * Left, right, top and bottom coordinates of the X's end points, reused as the text rectangle.
	 */
	private double xLeft, xRight, yTop, yBottom;

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.setExtrusionOk(false);
		pathData.setStroke(false);
		// The ellipse starts at the left middle point and is built from four arcs, each with half
		// the width and half the height as radii.
		pathData.addCommand(new MoveToCommand(0.0, this.height / 2.0));
		pathData.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 1.08E07, 5.4E06));
		pathData.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 1.62E07, 5.4E06));
		pathData.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 0.0, 5.4E06));
		pathData.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 5.4E06, 5.4E06));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		final PathData pathData2 = new PathData();
		pathData2.setExtrusionOk(false);
		pathData2.setFill(FillMode.None);
		pathData2.addCommand(new MoveToCommand(this.xLeft, this.yTop));
		pathData2.addCommand(new LineToPoint(this.xRight, this.yBottom));
		// A second MoveToCommand starts a separate stroke, so the two diagonals are not joined.
		pathData2.addCommand(new MoveToCommand(this.xRight, this.yTop));
		pathData2.addCommand(new LineToPoint(this.xLeft, this.yBottom));
		list.add(pathData2);
		final PathData pathData3 = new PathData();
		// Same ellipse as the first path, but unfilled and with the default stroke, so the outline
		// sits above the cross.
		pathData3.setFill(FillMode.None);
		pathData3.addCommand(new MoveToCommand(0.0, this.height / 2.0));
		pathData3.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 1.08E07, 5.4E06));
		pathData3.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 1.62E07, 5.4E06));
		pathData3.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 0.0, 5.4E06));
		pathData3.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 5.4E06, 5.4E06));
		pathData3.addCommand(new CloseCommand());
		list.add(pathData3);
		return list;
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) this.xLeft, (int) this.yTop, (int) this.xRight, (int) this.yBottom);
	}

	@Override
	public void computeGuides() {
		// Offsets of the 45 degree points on the ellipse from its centre
		final double guideX2 = this.width / 2.0 * Math.cos(Math.toRadians(45));
		final double guideY2 = this.height / 2.0 * Math.sin(Math.toRadians(45));
		// Example: width 200 and height 100 give offsets 70.71 and 35.36, so xLeft = 29.29, xRight
		// = 170.71, yTop = 14.64 and yBottom = 85.36.
		this.xLeft = 0.0 + this.width / 2.0 - guideX2;
		this.xRight = 0.0 + this.width / 2.0 + guideX2;
		this.yTop = 0.0 + this.height / 2.0 - guideY2;
		this.yBottom = 0.0 + this.height / 2.0 + guideY2;
	}


}
