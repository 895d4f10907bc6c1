/*
 * Builds one closed arrow pointing right. Its rectangular shaft runs from x = 0 to xLeftTip,
 * centred on height/2, and its triangular head runs from xLeftTip to a tip at (width, height/2).
 * computeGuides clamps the adjustments and fills the fields that getPathList and getBounds read,
 * so it must run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftPointingTab extends ShapeGeometry3
{

	public LeftPointingTab(double value1, double value2)
	{
		this();
		adjustment1 = value1;
		adjustment2 = value2;
	}

	public LeftPointingTab()
	{
	}

	public LeftPointingTab(Map properties)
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
		// Shaft plus the part of the head lying between the shaft's edges, out to xTipTop.
		return new IntRect(0, (int) yUpper, (int) xTipTop, (int) yLowerEdge);
	}

	@Override
	public List getPathList()
	{
		List pathList = new ArrayList();
		PathData pathData = new PathData();
		pathData.addCommand(new MoveToCommand(0.0D, yUpper));
		pathData.addCommand(new LineToPoint(xLeftTip, yUpper));
		pathData.addCommand(new LineToPoint(xLeftTip, 0.0D));
		pathData.addCommand(new LineToPoint(width, height / 2D));
		pathData.addCommand(new LineToPoint(xLeftTip, height));
		pathData.addCommand(new LineToPoint(xLeftTip, yLowerEdge));
		pathData.addCommand(new LineToPoint(0.0D, yLowerEdge));
		pathData.addCommand(new CloseCommand());
		pathList.add(pathData);
		return pathList;
	}

	@Override
	public void computeGuides()
	{
		// Caps adj2 so the head length adj2*min(width, height)/100000 never exceeds width, keeping
		// xLeftTip at or above zero; a zero width or height yields Infinity or NaN rather than an
		// exception.
		double minDimension = Math.min(width, height);
		adjustment2Max = (width * 100000D) / minDimension;

		double adjustment1Value;
		if (adjustment1 < 0.0D)
			adjustment1Value = 0.0D;
		else if (adjustment1 > 100000D)
			adjustment1Value = 100000D;
		else
			adjustment1Value = adjustment1;
		double adjustment2Value;
		if (adjustment2 < 0.0D)
			adjustment2Value = 0.0D;
		else if (adjustment2 > adjustment2Max)
			adjustment2Value = adjustment2Max;
		else
			adjustment2Value = adjustment2;
		minDimension = Math.min(width, height);
		// With width 400, height 200 and both adjustments 50000: tipOffset 100, xLeftTip 300,
		// yUpper 50, yLowerEdge 150.
		double tipOffset = (adjustment2Value * minDimension) / 100000D;
		xLeftTip = width + 0.0D - tipOffset;
		double guideValue = (adjustment1Value * height) / 200000D;
		yUpper = height / 2D + 0.0D - guideValue;
		yLowerEdge = guideValue + height / 2D - 0.0D;
		// Where the shaft's top edge meets the slanted head edge, which gains tipOffset in x over
		// height/2 in y: 50 * 100 / 100 + 300 = 350.
		xTipTop = ((yUpper * tipOffset) / (height / 2D) + xLeftTip) - 0.0D;
	}

	private double adjustment1 = 50000d;
	private double adjustment2 = 50000d;
	private double xTipTop;
	private double yUpper;
	private double yLowerEdge;
	private double adjustment2Max;
	private double xLeftTip;
}
