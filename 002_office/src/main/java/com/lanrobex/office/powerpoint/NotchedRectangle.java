/*
 * Builds one closed outline: a full-height box from x = 0 to notchWidth with an arrow leaving its
 * right side. The arrow has a shaft between yBottom and yBottomInner out to xRight, and a head
 * from yTop to yBottomEdge ending at (width, height/2). computeGuides clamps the four adjustments
 * in dependency order and stores the coordinates that getPathList and getBounds read, so it must
 * run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotchedRectangle extends ShapeGeometry3
{
	/**
	 * Raw values; all clamping happens in computeGuides.
	 */
	public NotchedRectangle(double value1, double value2, double value3, double value4)
	{
		this();
		adjustment1 = value1;
		adjustment2 = value2;
		adjustment3 = value3;
		adjustment4 = value4;
	}

	public NotchedRectangle()
	{
	}

	/**
	 * Optional Double entries adj1 to adj4; absent or null keeps the default, and another type
	 * throws ClassCastException.
	 */
	public NotchedRectangle(Map properties)
	{
		this();
		Double adj1 = (Double) properties.get("adj1");
		if (adj1 != null)
			adjustment1 = adj1.doubleValue();
		Double adj2 = (Double) properties.get("adj2");
		if (adj2 != null)
			adjustment2 = adj2.doubleValue();
		Double adj3 = (Double) properties.get("adj3");
		if (adj3 != null)
			adjustment3 = adj3.doubleValue();
		Double adj4 = (Double) properties.get("adj4");
		if (adj4 != null)
			adjustment4 = adj4.doubleValue();
	}

	@Override
	public IntRect getBounds()
	{
		// Box part only: IntRect(0, 0, 259, 200) for width 400, height 200 and defaults.
		return new IntRect(0, 0, (int) notchWidth, (int) height);
	}

	@Override
	public List getPathList()
	{
		List pathList = new ArrayList();
		PathData pathData = new PathData();
		pathData.addCommand(new MoveToCommand(0.0D, 0.0D));
		pathData.addCommand(new LineToPoint(notchWidth, 0.0D));
		pathData.addCommand(new LineToPoint(notchWidth, yBottom));
		pathData.addCommand(new LineToPoint(xRight, yBottom));
		pathData.addCommand(new LineToPoint(xRight, yTop));
		pathData.addCommand(new LineToPoint(width, height / 2D));
		pathData.addCommand(new LineToPoint(xRight, yBottomEdge));
		pathData.addCommand(new LineToPoint(xRight, yBottomInner));
		pathData.addCommand(new LineToPoint(notchWidth, yBottomInner));
		pathData.addCommand(new LineToPoint(notchWidth, height));
		pathData.addCommand(new LineToPoint(0.0D, height));
		pathData.addCommand(new CloseCommand());
		pathList.add(pathData);
		return pathList;
	}

	@Override
	public void computeGuides()
	{
		// each adjustment is clamped against a limit derived from the previous ones
		double minDimension = Math.min(width, height);
		// Keeps the head half-height adj2*min/100000 at most height/2, so yTop >= 0 and
		// yBottomEdge <= height.
		adjustment2Max = (50000D * height) / minDimension;

		double adjustment2Value;
		if (adjustment2 < 0.0D)
			adjustment2Value = 0.0D;
		else if (adjustment2 > adjustment2Max)
			adjustment2Value = adjustment2Max;
		else
			adjustment2Value = adjustment2;
		// adj1 may be twice adj2 because the shaft half-height divides by 200000 and the head's by
		// 100000, so the shaft is never taller than the head.
		adjustment3Max = (2D * adjustment2Value) / 1.0D;

		double adjustment1Value;
		if (adjustment1 < 0.0D)
			adjustment1Value = 0.0D;
		else if (adjustment1 > adjustment3Max)
			adjustment1Value = adjustment3Max;
		else
			adjustment1Value = adjustment1;

		minDimension = Math.min(width, height);
		// Keeps the head length min*adj3/100000 within width, so xRight >= 0.
		adjustment2Limit = (100000D * width) / minDimension;

		double adjustment3Value;
		if (adjustment3 < 0.0D)
			adjustment3Value = 0.0D;
		else if (adjustment3 > adjustment2Limit)
			adjustment3Value = adjustment2Limit;
		else
			adjustment3Value = adjustment3;
		// Keeps notchWidth = width*adj4/100000 at or left of xRight: on 400 x 200 with adj3 25000
		// the cap is 100000 - 12500 = 87500, which lets notchWidth reach exactly 350 = xRight.
		adjustment4Max = 100000D - (Math.min(width, height) * adjustment3Value) / width;
		double adjustment4Value;
		if (adjustment4 < 0.0D)
			adjustment4Value = 0.0D;
		else if (adjustment4 > adjustment4Max)
			adjustment4Value = adjustment4Max;
		else
			adjustment4Value = adjustment4;

		minDimension = Math.min(width, height);
		// offsetHorizontal is the head half-height and offsetVertical the shaft half-height: 50
		// and 25 with defaults on 400 x 200, giving yTop 50, yBottom 75, yBottomInner 125,
		// yBottomEdge 150.
		double offsetHorizontal = (adjustment2Value * minDimension) / 100000D;
		minDimension = Math.min(width, height);
		double offsetVertical = (adjustment1Value * minDimension) / 200000D;

		yTop = height / 2D + 0.0D - offsetHorizontal;
		yBottom = height / 2D + 0.0D - offsetVertical;
		yBottomInner = offsetVertical + height / 2D - 0.0D;
		yBottomEdge = offsetHorizontal + height / 2D - 0.0D;

		minDimension = Math.min(width, height);
		// In the example xRight = 400 - 50 = 350 and notchWidth = 400 * 64977 / 100000 ≈ 259.9.
		double offsetRight = (minDimension * adjustment3Value) / 100000D;
		xRight = width + 0.0D - offsetRight;
		notchWidth = (width * adjustment4Value) / 100000D;
		notchHalf = (notchWidth * 1.0D) / 2D;
	}

	private double adjustment1 = 25000d;
	private double adjustment2 = 25000d;
	private double adjustment3 = 25000d;
	private double adjustment4 = 64977d;

	private double adjustment2Max;
	private double adjustment2Limit;
	private double adjustment3Max;
	private double adjustment4Max;
	private double notchWidth;
	private double notchHalf;
	private double yTop;
	private double yBottom;
	private double yBottomInner;
	private double yBottomEdge;
	private double xRight;
}
