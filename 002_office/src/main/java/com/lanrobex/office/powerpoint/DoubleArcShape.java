/*
 * Builds a ribbon-like outline with three parts. A central band runs from xLeft to xRight and
 * reaches the top edge with rounded upper corners. Two end pieces run from yOffset down to the
 * bottom edge, with V notches at x = width/8 and width*7/8, and curled folds join band and ends
 * near the bottom. computeGuides clamps the two adjustments and fills the coordinate fields from
 * the inherited width and height. getPathList and getBounds only read those fields, so
 * computeGuides must run first. The returned list is three layers: filled body, shaded folds, then
 * an unfilled outline.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoubleArcShape extends ShapeGeometry3
{
	/**
	 * Raw values are kept and clamped later in computeGuides.
	 */
	public DoubleArcShape(double value1, double value2)
	{
		this();
		adjustment1 = value1;
		adjustment2 = value2;
	}

	public DoubleArcShape()
	{
	}

	/**
	 * Optional Double entries adj1 and adj2; an absent or null entry keeps the default, and any
	 * other type throws ClassCastException.
	 */
	public DoubleArcShape(Map properties)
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
		// Covers the band from the top edge down to yLower: width 800, height 600 and defaults
		// give IntRect(200, 0, 600, 499), since the cast truncates 499.998.
		return new IntRect((int) xLeft, 0, (int) xRight, (int) yLower);
	}

	@Override
	public List getPathList()
	{
		List pathList = new ArrayList();
		// Unstroked body traced from the bottom-left corner; arcs use radii width/32 and
		// arcRadius, with angles in 60000ths of a degree (5400000 = 90).
		PathData pathData = new PathData();
		pathData.setExtrusionOk(false);
		pathData.setStroke(false);
		pathData.addCommand(new MoveToCommand(0.0D, height));
		pathData.addCommand(new LineToPoint(xLeftOffset, height));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, -10800000D));
		pathData.addCommand(new LineToPoint(xInnerLeft, yUpper));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 10800000D));
		pathData.addCommand(new LineToPoint(xRightInner, yLower));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, 10800000D));
		pathData.addCommand(new LineToPoint(xInnerMid, yUpper));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, -10800000D));
		pathData.addCommand(new LineToPoint(width, height));
		// yTop holds width - width/8 and serves as the notch point's x; midY lies halfway between
		// yOffset and the bottom edge, centring the notch on the end piece.
		pathData.addCommand(new LineToPoint(yTop, midY));
		pathData.addCommand(new LineToPoint(width, yOffset));
		pathData.addCommand(new LineToPoint(xRight, yOffset));
		pathData.addCommand(new LineToPoint(xRight, arcRadius));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 0.0D, -5400000D));
		pathData.addCommand(new LineToPoint(xInnerLeft, 0.0D));
		pathData.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, -5400000D));
		pathData.addCommand(new LineToPoint(xLeft, yOffset));
		pathData.addCommand(new LineToPoint(0.0D, yOffset));
		pathData.addCommand(new LineToPoint(width / 8D, midY));
		pathData.addCommand(new CloseCommand());
		pathList.add(pathData);

		// shaded folds of the ribbon
		PathData pathData2 = new PathData();
		// DarkenLess fill with no stroke, so the two closed patches darken the fold areas between
		// yLower and yRightArc on each side.
		pathData2.setExtrusionOk(false);
		pathData2.setFill(FillMode.DarkenLess);
		pathData2.setStroke(false);
		pathData2.addCommand(new MoveToCommand(xRightArc, yRightArc));
		pathData2.addCommand(new ArcToCommand(width / 32D, arcRadius, 0.0D, -5400000D));
		pathData2.addCommand(new LineToPoint(xInnerLeft, yUpper));
		pathData2.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 10800000D));
		pathData2.addCommand(new LineToPoint(xRightArc, yLower));
		pathData2.addCommand(new CloseCommand());
		pathData2.addCommand(new MoveToCommand(xInnerRight, yRightArc));
		pathData2.addCommand(new ArcToCommand(width / 32D, arcRadius, 10800000D, 5400000D));
		pathData2.addCommand(new LineToPoint(xRightInner, yUpper));
		pathData2.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, -10800000D));
		pathData2.addCommand(new LineToPoint(xInnerRight, yLower));
		pathData2.addCommand(new CloseCommand());
		pathList.add(pathData2);

		// unfilled outline including the fold edges
		PathData pathData3 = new PathData();
		// Retraces the body contour in the opposite direction with no fill, so only the stroke
		// draws; the closing MoveToCommand pairs add the fold edges.
		pathData3.setExtrusionOk(false);
		pathData3.setFill(FillMode.None);
		pathData3.addCommand(new MoveToCommand(0.0D, height));
		pathData3.addCommand(new LineToPoint(width / 8D, midY));
		pathData3.addCommand(new LineToPoint(0.0D, yOffset));
		pathData3.addCommand(new LineToPoint(xLeft, yOffset));
		pathData3.addCommand(new LineToPoint(xLeft, arcRadius));
		pathData3.addCommand(new ArcToCommand(width / 32D, arcRadius, 10800000D, 5400000D));
		pathData3.addCommand(new LineToPoint(xRightInner, 0.0D));
		pathData3.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, 5400000D));
		pathData3.addCommand(new LineToPoint(xRight, yOffset));
		pathData3.addCommand(new LineToPoint(xRight, yOffset));
		pathData3.addCommand(new LineToPoint(width, yOffset));
		pathData3.addCommand(new LineToPoint(yTop, midY));
		pathData3.addCommand(new LineToPoint(width, height));
		pathData3.addCommand(new LineToPoint(xInnerMid, height));
		pathData3.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, 10800000D));
		pathData3.addCommand(new LineToPoint(xRightInner, yUpper));
		pathData3.addCommand(new ArcToCommand(width / 32D, arcRadius, 5400000D, -10800000D));
		pathData3.addCommand(new LineToPoint(xInnerLeft, yLower));
		pathData3.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, -10800000D));
		pathData3.addCommand(new LineToPoint(xLeftOffset, yUpper));
		pathData3.addCommand(new ArcToCommand(width / 32D, arcRadius, 16200000D, 10800000D));
		pathData3.addCommand(new CloseCommand());
		// Open segments: fold edges at xRightArc and xInnerRight, and the band's sides between
		// yOffset and yArcBottom.
		pathData3.addCommand(new MoveToCommand(xRightArc, yLower));
		pathData3.addCommand(new LineToPoint(xRightArc, yRightArc));
		pathData3.addCommand(new MoveToCommand(xInnerRight, yRightArc));
		pathData3.addCommand(new LineToPoint(xInnerRight, yLower));
		pathData3.addCommand(new MoveToCommand(xLeft, yArcBottom));
		pathData3.addCommand(new LineToPoint(xLeft, yOffset));
		pathData3.addCommand(new MoveToCommand(xRight, yOffset));
		pathData3.addCommand(new LineToPoint(xRight, yArcBottom));
		pathList.add(pathData3);

		return pathList;
	}

	@Override
	public void computeGuides()
	{
		// clamp the adjustment values to their allowed ranges
		double adjustment1Value;
		// adj1 is kept in [0, 33333] and adj2 in [25000, 75000], the same limits as the band width
		// and fold height need.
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
		// Half the centred band width: adj2 = 50000 on width 800 gives 200, so xLeft 200, xRight
		// 600, xRightArc 300, xInnerRight 500, xLeftOffset 275 and xInnerMid 525.
		double guideValue = (adjustment2Value * width) / 200000D;
		xLeft = width / 2D + 0.0D - guideValue;
		xRight = guideValue + width / 2D - 0.0D;
		xInnerLeft = xLeft + width / 32D - 0.0D;
		xRightInner = xRight + 0.0D - width / 32D;
		xRightArc = xLeft + width / 8D - 0.0D;
		xInnerRight = xRight + 0.0D - width / 8D;
		xLeftOffset = xRightArc + 0.0D - width / 32D;
		xInnerMid = xInnerRight + width / 32D - 0.0D;
		// guideValue is reused, first as height*adj1/200000 for yUpper, then as height*adj1/100000
		// for yLower and yOffset, which sum to height. Height 600 and adj1 16667 give yUpper
		// 549.999, yLower 499.998, yOffset 100.002, midY 350.001, arcRadius 25.0005, yRightArc
		// 574.9995 and yArcBottom 524.9985.
		guideValue = (height * adjustment1Value) / 200000D;
		yUpper = height + 0.0D - guideValue;
		guideValue = (height * adjustment1Value) / 100000D;
		yLower = height + 0.0D - guideValue;
		yOffset = guideValue + 0.0D - 0.0D;
		midY = (yOffset + height) / 2D;
		arcRadius = (adjustment1Value * height) / 400000D;
		yRightArc = height + 0.0D - arcRadius;
		yArcBottom = yUpper + 0.0D - arcRadius;
	}

	private double adjustment1 = 16667d;
	private double adjustment2 = 50000d;

	private double arcRadius;

	private double xLeft;
	private double xRight;
	private double xLeftOffset;
	private double xRightArc;
	private double xInnerLeft;
	private double xRightInner;
	private double xInnerRight;
	private double xInnerMid;
	private double yUpper;
	private double yLower;
	private double yTop;
	private double yOffset;
	private double midY;
	private double yRightArc;
	private double yArcBottom;
}
