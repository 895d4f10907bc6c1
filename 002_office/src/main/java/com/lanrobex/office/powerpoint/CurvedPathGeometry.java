/*
 * Draws a closed shape in a 21600 by 21600 space: straight top and right edges, then a cubic
 * Bezier to the left side at 20172, closed back to the origin. updateGuides caches the text box
 * bottom.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class CurvedPathGeometry extends ShapeGeometry3 {
	private double curveEndY;
	private double curveStartY;

	@Override
	public IntRect getTextRect() {
		// For height 216 the box ends at curveEndY 173.22, truncated to 173.
		return new IntRect(0, 0, (int) width, (int) curveEndY);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData curve = new PathData();
		curve.setWidth(Double.valueOf(21600D));
		curve.setHeight(Double.valueOf(21600D));
		curve.addCommand(new MoveToCommand(0.0D, 0.0D));
		curve.addCommand(new LineToPoint(21600D, 0.0D));
		curve.addCommand(new LineToPoint(21600D, 17322D));
		curve.addCommand(new CubicBezierPoint(10800D, 17322D, 10800D, 23922D,
				0.0D, 20172D));
		curve.addCommand(new CloseCommand());
		list.add(curve);
		return list;
	}

	@Override
	public void updateGuides() {
		this.curveEndY = height * 17322 / 21600.0;
		this.curveStartY = height * 20172 / 21600.0;
	}

}
