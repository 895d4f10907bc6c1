/*
 * Builds one closed outline with tips at (0, bottomY), (width/2, 0) and (width, bottomY). The
 * outline is driven by three adjust values that default to 25000 and can be given directly or
 * through a map. updateGuides clamps the values, scales them by the smaller of width and height
 * over 100000, and caches every coordinate in fields. getPaths and getTextRect only read those
 * fields, so updateGuides must run after any size or value change and before either of them.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdjustableGeometry extends ShapeGeometry3 {
	public AdjustableGeometry(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public AdjustableGeometry() {
	}
	
	/**
	 * Keys missing from the map keep their 25000 defaults; a value that is not a Double makes the
	 * cast throw ClassCastException.
	 */
	public AdjustableGeometry(Map adjustValues){
		this();
		
		Double v = (Double)adjustValues.get("adj1");
		if(v != null){
			adj1 = v;
		}
		v = (Double)adjustValues.get("adj2");
		if(v != null){
			adj2 = v;
		}
		v = (Double)adjustValues.get("adj3");
		if(v != null){
			adj3 = v;
		}
	}

	private double adj1 = 25000;
	private double adj2 = 25000;
	private double adj3 = 25000;
	private double maxAdjust;
	private double pointX1;
	private double rightX, bottomY, rightY, leftX;
	private double adjustedSum, innerRightEdge, innerBottomY, rightInnerX,
			leftInnerX, innerTopY;
	private double innerLeftOffset;
	private double innerWidth;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) innerLeftOffset, (int) innerTopY,
				(int) innerWidth, (int) rightY);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData pd = new PathData();
		pd.addCommand(new MoveToCommand(0.0D, bottomY));
		pd.addCommand(new LineToPoint(pointX1, innerBottomY));
		pd.addCommand(new LineToPoint(pointX1, innerTopY));
		pd.addCommand(new LineToPoint(leftX, innerTopY));
		// pointX1 is used here as a y coordinate as well, so the shoulder sits at the same depth
		// as the side inset.
		pd.addCommand(new LineToPoint(leftX, pointX1));
		pd.addCommand(new LineToPoint(rightX, pointX1));
		pd.addCommand(new LineToPoint(width / 2.0, 0.0D));
		pd.addCommand(new LineToPoint(leftInnerX, pointX1));
		pd.addCommand(new LineToPoint(rightInnerX, pointX1));
		pd.addCommand(new LineToPoint(rightInnerX, innerTopY));
		pd.addCommand(new LineToPoint(innerRightEdge, innerTopY));
		pd.addCommand(new LineToPoint(innerRightEdge, innerBottomY));
		pd.addCommand(new LineToPoint(width, bottomY));
		pd.addCommand(new LineToPoint(innerRightEdge, height));
		pd.addCommand(new LineToPoint(innerRightEdge, rightY));
		pd.addCommand(new LineToPoint(pointX1, rightY));
		pd.addCommand(new LineToPoint(pointX1, height));
		pd.addCommand(new CloseCommand());
		list.add(pd);
		return list;
	}

	@Override
	public void updateGuides() {
		// clamped copies of the adjust values; the fields stay untouched
		double a2 = adj2 < 0 ? 0 : (adj2 > 50000 ? 50000 : adj2);
		adjustedSum = 2.0 * a2 / 1.0;
		double a1 = adj1 < 0 ? 0 : (adj1 > adjustedSum ? adjustedSum : adj1);
		maxAdjust = (100000 - adjustedSum) * 1.0 / 2.0;
		// With width = height = 100000 and the defaults: a2 = 25000, adjustedSum = 50000, a1 =
		// 25000, maxAdjust = 25000, pointX1 = 25000, dx2 = 25000 and dx1 = 12500. That gives
		// bottomY = 75000, innerTopY = 62500, rightY = 87500 and innerLeftOffset = 12500.
		pointX1 = (adj3 < 0 ? 0 : (adj3 > maxAdjust ? maxAdjust : adj3))
				* Math.min(width, height) / 100000.0;

		double dx2 = Math.min(width, height) * a2 / 100000.0;
		rightX = width / 2.0 + 0.0 - dx2;
		leftInnerX = width / 2.0 + dx2 - 0.0;

		double dx1 = a1 * Math.min(width, height) / 200000.0;
		leftX = width / 2.0 + 0.0 - dx1;
		rightInnerX = width / 2.0 + dx1 - 0.0;

		innerRightEdge = width + 0.0 - pointX1;

		double dy2 = a2 * Math.min(width, height) / 50000.0;
		innerBottomY = height + 0.0 - dy2;
		bottomY = height + 0.0 - dx2;
		innerTopY = bottomY + 0.0 - dx1;
		rightY = bottomY + dx1 - 0.0;

		innerLeftOffset = pointX1 * dx1 / dx2;
		innerWidth = width + 0.0 - innerLeftOffset;
	}
}
