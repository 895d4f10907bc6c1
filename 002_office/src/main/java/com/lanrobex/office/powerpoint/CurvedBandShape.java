/*
 * Describes a fixed band outline with straight top and bottom edges joined by arcs on each side,
 * drawn in a 21600 by 21600 path space set on its single PathData. No adjustment is read.
 * computeGuides only scales fixed fractions of the width and height into the rectangle that
 * getTextRect returns.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class CurvedBandShape extends ShapeGeometry3 {

	private double guideRight;
	private double guideLeft;
	private double guideBottom;
	private double guideTop;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) guideLeft, (int) guideTop, (int) guideRight, (int) guideBottom);
	}

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.setWidth(21600.0);
		pathData.setHeight(21600.0);
		pathData.addCommand(new MoveToCommand(3475.0, 0.0));
		pathData.addCommand(new LineToPoint(18125.0, 0.0));
		pathData.addCommand(new ArcToCommand(3475.0, 10800.0, 1.62E07, 1.08E07));
		pathData.addCommand(new LineToPoint(3475.0, 21600.0));
		pathData.addCommand(new ArcToCommand(3475.0, 10800.0, 5.4E06, 1.08E07));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		return list;
	}

	@Override
	public void computeGuides() {
		// Example: width 216 gives guideLeft = 10.18 and guideRight = 205.82.
		this.guideLeft = this.width * 1018.0 / 21600.0;
		this.guideRight = this.width * 20582.0 / 21600.0;
		this.guideTop = this.height * 3163.0 / 21600.0;
		this.guideBottom = this.height * 18437.0 / 21600.0;
	}
}
