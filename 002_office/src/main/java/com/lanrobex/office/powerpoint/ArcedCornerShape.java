/*
 * Builds a ribbon-like outline with three parts. A central band runs from xLeft to xRight and
 * reaches the bottom edge with rounded lower corners. Two end pieces run from the top edge down to
 * yRightArc, with V notches at x = width/8 and width*7/8, and curled folds join band and ends near
 * the top. computeGuides clamps the adjustments and turns them, with the inherited width and
 * height, into the coordinate fields. getPathList and getBounds only read those fields, so
 * computeGuides must run first and again after any size change.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcedCornerShape extends ShapeGeometry3
{
	/**
	 * Stores the raw values; range limits are applied only in computeGuides.
	 */
	public ArcedCornerShape(double value1, double value2)
	{
		this();
		adjustment1 = value1;
		adjustment2 = value2;
	}

	public ArcedCornerShape()
	{
	}

	/**
	 * Reads optional Double entries under adj1 and adj2; an absent or null entry keeps the
	 * default, and a value of another type throws ClassCastException.
	 */
	public ArcedCornerShape(Map properties)
	{
		this();
		Double adj1 = (Double) properties.get("adj1");
		if (adj1 != null)
			adjustment1 = adj1.doubleValue();
		Double adj2 = (Double) properties.get("adj2");
		if (adj2 != null)
			adjustment2 = adj2.doubleValue();
	}

	@Override
	public IntRect getBounds()
	{
		// With width 800, height 600 and default adjustments this is IntRect(200, 100, 600, 600),
		// the int casts truncating yLower = 100.002.
		return new IntRect((int) xLeft, (int) yLower, (int) xRight, (int) height);
	}

	@Override
	public List getPathList()
	{
		List pathList = new ArrayList();

		// Filled body, unstroked; every arc has horizontal radius width/32 and vertical radius
		// arcRadius, with angles in 60000ths of a degree (5400000 = 90, 10800000 = 180).
		PathData pathData = new PathData();
		pathData.setExtrusionOk(false);
		pathData.setStroke(false);
		pathData.addCommand(new MoveToCommand(0.0D, 0.0D));
		pathData.addCommand(new LineToPoint(xLeftOffset, 0.0D));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, 10800000D));
		pathData.addCommand(new LineToPoint(xInnerLeft, xOffset));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, -10800000D));
		pathData.addCommand(new LineToPoint(xRightInner, yLower));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, -10800000D));
		pathData.addCommand(new LineToPoint(xInnerMid, xOffset));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 10800000D));
		pathData.addCommand(new LineToPoint(width, 0.0D));
		// yTop holds width - width/8 and serves as the x of the right notch point, at midY, half
		// the end piece's height.
		pathData.addCommand(new LineToPoint(yTop, midY));
		pathData.addCommand(new LineToPoint(width, yRightArc));
		pathData.addCommand(new LineToPoint(xRight, yRightArc));
		pathData.addCommand(new LineToPoint(xRight, yArcBottom));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 0.0D, 5400000D));
		pathData.addCommand(new LineToPoint(xInnerLeft, height));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 5400000D));
		pathData.addCommand(new LineToPoint(xLeft, yRightArc));
		pathData.addCommand(new LineToPoint(0.0D, yRightArc));
		pathData.addCommand(new LineToPoint(width / 8D, midY));
		pathData.addCommand(new CloseCommand());
		pathList.add(pathData);

		// Two closed fold patches, one per side, shaded with the DarkenLess fill over the body.
		PathData insetPath = new PathData();
		insetPath.setExtrusionOk(false);
		insetPath.setFill(FillMode.DarkenLess);
		insetPath.setStroke(false);
		insetPath.addCommand(new MoveToCommand(yInner, arcRadius));
		insetPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 0.0D, 5400000D));
		insetPath.addCommand(new LineToPoint(xInnerLeft, xOffset));
		insetPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, -10800000D));
		insetPath.addCommand(new LineToPoint(yInner, yLower));
		insetPath.addCommand(new CloseCommand());
		insetPath.addCommand(new MoveToCommand(xInnerRight, arcRadius));
		insetPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 10800000D, -5400000D));
		insetPath.addCommand(new LineToPoint(xRightInner, xOffset));
		insetPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, 10800000D));
		insetPath.addCommand(new LineToPoint(xInnerRight, yLower));
		insetPath.addCommand(new CloseCommand());
		pathList.add(insetPath);

		// Repeats the body contour unfilled so only its stroke shows, then adds four separate
		// fold-edge segments, each begun by its own MoveToCommand so no line joins them.
		PathData arcPath = new PathData();
		arcPath.setExtrusionOk(false);
		arcPath.setFill(FillMode.None);
		arcPath.addCommand(new MoveToCommand(0.0D, 0.0D));
		arcPath.addCommand(new LineToPoint(xLeftOffset, 0.0D));
		arcPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, 10800000D));
		arcPath.addCommand(new LineToPoint(xInnerLeft, xOffset));
		arcPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, -10800000D));
		arcPath.addCommand(new LineToPoint(xRightInner, yLower));
		arcPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, -10800000D));
		arcPath.addCommand(new LineToPoint(xInnerMid, xOffset));
		arcPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 10800000D));
		arcPath.addCommand(new LineToPoint(width, 0.0D));
		arcPath.addCommand(new LineToPoint(yTop, midY));
		arcPath.addCommand(new LineToPoint(width, yRightArc));
		arcPath.addCommand(new LineToPoint(xRight, yRightArc));
		arcPath.addCommand(new LineToPoint(xRight, yArcBottom));
		arcPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 0.0D, 5400000D));
		arcPath.addCommand(new LineToPoint(xInnerLeft, height));
		arcPath.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 5400000D));
		arcPath.addCommand(new LineToPoint(xLeft, yRightArc));
		arcPath.addCommand(new LineToPoint(0.0D, yRightArc));
		arcPath.addCommand(new LineToPoint(width / 8D, midY));
		arcPath.addCommand(new CloseCommand());
		arcPath.addCommand(new MoveToCommand(yInner, arcRadius));
		arcPath.addCommand(new LineToPoint(yInner, yLower));
		arcPath.addCommand(new MoveToCommand(xInnerRight, yLower));
		arcPath.addCommand(new LineToPoint(xInnerRight, arcRadius));
		arcPath.addCommand(new MoveToCommand(xLeft, yRightArc));
		arcPath.addCommand(new LineToPoint(xLeft, arcOffset));
		arcPath.addCommand(new MoveToCommand(xRight, arcOffset));
		arcPath.addCommand(new LineToPoint(xRight, yRightArc));
		pathList.add(arcPath);

		return pathList;
	}

	@Override
	public void computeGuides()
	{
		// clamp the adjustment values to their allowed ranges
		double adjustment1Value;
		// adj1 is kept in [0, 33333] and adj2 in [25000, 75000], so adj2 = 90000 becomes 75000 and
		// the band spans at most 3/4 of the width.
		if (adjustment1 < 0.0D)
			adjustment1Value = 0.0D;
		else if (adjustment1 > 33333D)
			adjustment1Value = 33333D;
		else
			adjustment1Value = adjustment1;
		double adjustment2Value;
		if (adjustment2 < 25000D)
			adjustment2Value = 25000D;
		else if (adjustment2 > 75000D)
			adjustment2Value = 75000D;
		else
			adjustment2Value = adjustment2;

		yTop = width + 0.0D - width / 8D;
		// Half the band width, which is centred: adj2 = 50000 on width 800 gives 200, so xLeft =
		// 200 and xRight = 600.
		double guideValue = (adjustment2Value * width) / 200000D;
		xLeft = width / 2D + 0.0D - guideValue;
		xRight = guideValue + width / 2D - 0.0D;
		// The inner guides step in by width/32 (arc radius) and width/8 (fold depth): 225, 575,
		// 300, 500, 275 and 525 for width 800.
		xInnerLeft = xLeft + width / 32D - 0.0D;
		xRightInner = xRight + 0.0D - width / 32D;
		yInner = xLeft + width / 8D - 0.0D;
		xInnerRight = xRight + 0.0D - width / 8D;
		xLeftOffset = yInner + 0.0D - width / 32D;
		xInnerMid = xInnerRight + width / 32D - 0.0D;
		// Vertical guides scale height by adj1: height 600 and adj1 16667 give xOffset 50.001,
		// yLower 100.002, yRightArc 499.998, arcRadius 25.0005 and arcOffset 75.0015; adj1 = 0
		// flattens every arc to zero height.
		xOffset = (height * adjustment1Value) / 200000D;
		yLower = (height * adjustment1Value) / 100000D;
		yRightArc = height + 0.0D - yLower;
		midY = yRightArc * 1.0D / 2D;
		arcRadius = (adjustment1Value * height) / 400000D;
		yArcBottom = height + 0.0D - arcRadius;
		arcOffset = yLower + 0.0D - arcRadius;
	}

	private double adjustment1 = 16667d;
	private double adjustment2 = 50000d;

	private double xInnerRight;

	private double xInnerMid;
	private double arcOffset;
	private double xOffset;
	private double xLeftOffset;

	private double xLeft;
	private double xRight;
	private double xInnerLeft;
	private double xRightInner;
	private double yLower;
	private double midY;
	private double yRightArc;
	private double yArcBottom;
	private double yInner;
	private double arcRadius;
	private double yTop;
}
