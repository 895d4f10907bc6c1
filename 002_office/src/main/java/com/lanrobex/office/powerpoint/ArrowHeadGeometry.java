/*
 * Defines a single closed triangle with its apex at (1, 0) in a 2 by 2 coordinate space, plus a
 * text box whose right value is cached by updateGuides.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ArrowHeadGeometry extends ShapeGeometry3 {
	private double threeQuarterWidth;

	@Override
	public IntRect getTextRect() {
		// For width 400 the box runs from x 100 to 300, and from half height to full height.
		return new IntRect((int) (width / 4.0),
				(int) (height / 2.0), (int) threeQuarterWidth, (int) height);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData arrowhead = new PathData();
		arrowhead.setWidth(Double.valueOf(2D));
		arrowhead.setHeight(Double.valueOf(2D));
		arrowhead.addCommand(new MoveToCommand(0.0D, 2D));
		arrowhead.addCommand(new LineToPoint(1.0D, 0.0D));
		arrowhead.addCommand(new LineToPoint(2D, 2D));
		arrowhead.addCommand(new CloseCommand());
		list.add(arrowhead);
		return list;
	}

	@Override
	public void updateGuides() {
		this.threeQuarterWidth = width * 3.0 / 4.0;
	}
}
