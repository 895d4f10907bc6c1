/*
 * Builds a U-shaped arrow in a square centred in the width-by-height box: two vertical arms joined
 * by a rounded bottom, with a triangular head over the right arm. update caches every coordinate
 * from width and height, and buildPaths only reads them, so update must run first after any size
 * change. buildPaths returns four paths: an unstroked base fill of the box and arrow, a Darken
 * copy of the arrow, an unfilled outline of it, and an unfilled frame.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonReturn extends Geometry {
	private double arcOffset;

	private double midLowerY;

	private double rightMidX;

	private double leftInnerX;

	private double leftMidX;

	private double leftOuterX;

	private double rightInnerX;

	private double upperArcY;

	private double lowerArcY;

	private double arcRadius;

	private double rightX;

	private double leftX;

	private double bottomY;

	private double topY;

	/**
	 * With width 200 and height 100: topY = 12.5, bottomY = 87.5, leftX = 62.5 and rightX = 137.5.
	 * t3 = 75 then gives upperArcY = 31.25, midLowerY = 59.375, lowerArcY = 68.75, arcRadius =
	 * 28.125 and arcOffset = 9.375.
	 */
	@Override
	public void update() {
		double t2;
		double t3;
		double t4;
		double t5;
		double t7;

		// The icon fills a centred square whose side is 3/4 of the shorter edge.
		t7 = Math.min(width, height) * 3 / 8;
		topY = height / 2 + 0 - t7;
		bottomY = height / 2 + t7 - 0;
		leftX = width / 2 + 0 - t7;
		rightX = t7 + width / 2 - 0;

		t3 = Math.min(width, height) * 3 / 4;
		t2 = 3 * t3 / 4;
		t4 = 5 * t3 / 8;
		arcRadius = 3 * t3 / 8;
		t5 = 1 * t3 / 4;

		// The gaps match the arc radii: lowerArcY − midLowerY equals arcOffset (9.375), and
		// bottomY − midLowerY equals arcRadius (28.125). So the arcs that start at midLowerY reach
		// the inner and outer bottom edges of the U.
		lowerArcY = topY + t2 - 0;
		midLowerY = topY + t4 - 0;
		upperArcY = topY + t5 - 0;
		// From left to right in the example the x positions are leftX 62.5, rightMidX 81.25,
		// leftInnerX 90.625, width/2 100, leftMidX 109.375, leftOuterX 118.75, rightInnerX 128.125
		// and rightX 137.5. Each arm is t3/4 = 18.75 wide, and leftOuterX, the head's tip, lies at
		// the middle of the right arm.
		rightInnerX = 7 * t3 / 8 + leftX - 0;
		leftOuterX = leftX + t2 - 0;
		leftMidX = leftX + t4 - 0;
		leftInnerX = leftX + arcRadius - 0;
		rightMidX = leftX + t5 - 0;
		arcOffset = t3 * 1 / 8;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<>();
		CommonPath path;

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		// The arrow goes from the head's right end to its tip and back to width/2. It runs down
		// the right arm's inner side, round the inner bottom with arcs of radius arcOffset, and up
		// the left arm. It then crosses the left arm's top, goes down its outer side and round the
		// outer bottom with arcs of radius arcRadius, and climbs back to the head.
		path.addCommand(new MoveTo(rightX, upperArcY));
		path.addCommand(new LineTo(leftOuterX, topY));
		path.addCommand(new LineTo(width / 2, upperArcY));
		path.addCommand(new LineTo(leftMidX, upperArcY));
		path.addCommand(new LineTo(leftMidX, midLowerY));
		path.addCommand(new ArcToCommand(arcOffset, arcOffset, 0, 5400000));
		path.addCommand(new LineTo(leftInnerX, lowerArcY));
		path.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000, 5400000));
		path.addCommand(new LineTo(rightMidX, upperArcY));
		path.addCommand(new LineTo(leftX, upperArcY));
		path.addCommand(new LineTo(leftX, midLowerY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 10800000,
				-5400000));
		path.addCommand(new LineTo(width / 2, bottomY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000,
				-5400000));
		path.addCommand(new LineTo(rightInnerX, upperArcY));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Darken);
		path.setStroke(false);
		path.addCommand(new MoveTo(rightX, upperArcY));
		path.addCommand(new LineTo(leftOuterX, topY));
		path.addCommand(new LineTo(width / 2, upperArcY));
		path.addCommand(new LineTo(leftMidX, upperArcY));
		path.addCommand(new LineTo(leftMidX, midLowerY));
		path.addCommand(new ArcToCommand(arcOffset, arcOffset, 0, 5400000));
		path.addCommand(new LineTo(leftInnerX, lowerArcY));
		path.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000, 5400000));

		path.addCommand(new LineTo(rightMidX, upperArcY));
		path.addCommand(new LineTo(leftX, upperArcY));
		path.addCommand(new LineTo(leftX, midLowerY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 10800000,
				-5400000));
		path.addCommand(new LineTo(width / 2, bottomY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000,
				-5400000));
		path.addCommand(new LineTo(rightInnerX, upperArcY));
		path.addCommand(new CloseCommand());

		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);

		path.setFill(Fill.None);
		// Traces the arrow in the other direction. Here the arcRadius arcs sweep positive and the
		// arcOffset arcs sweep negative, the reverse of the two filled paths.
		path.addCommand(new MoveTo(rightX, upperArcY));
		path.addCommand(new LineTo(rightInnerX, upperArcY));
		path.addCommand(new LineTo(rightInnerX, midLowerY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, 5400000));
		path.addCommand(new LineTo(leftInnerX, bottomY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000, 5400000));
		path.addCommand(new LineTo(leftX, upperArcY));
		path.addCommand(new LineTo(rightMidX, upperArcY));
		path.addCommand(new LineTo(rightMidX, midLowerY));
		path.addCommand(new ArcToCommand(arcOffset, arcOffset, 10800000,
				-5400000));
		path.addCommand(new LineTo(width / 2, lowerArcY));
		path.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000,
				-5400000));
		path.addCommand(new LineTo(leftMidX, upperArcY));
		path.addCommand(new LineTo(width / 2, upperArcY));
		path.addCommand(new LineTo(leftOuterX, topY));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setFill(Fill.None);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}
}
