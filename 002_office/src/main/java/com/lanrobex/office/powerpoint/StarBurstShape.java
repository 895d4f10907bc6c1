/*
 * Describes a fixed jagged starburst as one closed 24-point polygon in a 21600 by 21600 path space
 * set on its PathData. No adjustment is read. computeGuides scales eight fixed coordinates taken
 * from the polygon's vertices to the current width and height. getTextRect builds the text
 * rectangle from four of them, so computeGuides has to run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class StarBurstShape extends ShapeGeometry3 {

	/**
	 * Each guide is one coordinate of a polygon vertex, scaled from path space. guideX1, guideX3,
	 * guideY1 and guideY3 come from inner notches, so the text rectangle stays inside the spikes.
	 * guideX2, guideX4, guideY2 and guideY4 come from tips.
	 */
	private double guideX1;
	private double guideX2;
	private double guideX3;
	private double guideX4;
	private double guideY1;
	private double guideY2;
	private double guideY3;
	private double guideY4;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) this.guideX1, (int) this.guideY1, (int) this.guideX3, (int) this.guideY3);
	}

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.setWidth(21600.0);
		pathData.setHeight(21600.0);
		// The outline starts at a notch near the top middle and alternates notch and tip, giving
		// 12 tips.
		pathData.addCommand(new MoveToCommand(10800.0, 5800.0));
		pathData.addCommand(new LineToPoint(14522.0, 0.0));
		pathData.addCommand(new LineToPoint(14155.0, 5325.0));
		pathData.addCommand(new LineToPoint(18380.0, 4457.0));
		pathData.addCommand(new LineToPoint(16702.0, 7315.0));
		pathData.addCommand(new LineToPoint(21097.0, 8137.0));
		pathData.addCommand(new LineToPoint(17607.0, 10475.0));
		pathData.addCommand(new LineToPoint(21600.0, 13290.0));
		pathData.addCommand(new LineToPoint(16837.0, 12942.0));
		pathData.addCommand(new LineToPoint(18145.0, 18095.0));
		pathData.addCommand(new LineToPoint(14020.0, 14457.0));
		pathData.addCommand(new LineToPoint(13247.0, 19737.0));
		pathData.addCommand(new LineToPoint(10532.0, 14935.0));
		pathData.addCommand(new LineToPoint(8485.0, 21600.0));
		pathData.addCommand(new LineToPoint(7715.0, 15627.0));
		pathData.addCommand(new LineToPoint(4762.0, 17617.0));
		pathData.addCommand(new LineToPoint(5667.0, 13937.0));
		pathData.addCommand(new LineToPoint(135.0, 14587.0));
		pathData.addCommand(new LineToPoint(3722.0, 11775.0));
		pathData.addCommand(new LineToPoint(0.0, 8615.0));
		pathData.addCommand(new LineToPoint(4627.0, 7617.0));
		pathData.addCommand(new LineToPoint(370.0, 2295.0));
		pathData.addCommand(new LineToPoint(7312.0, 6320.0));
		pathData.addCommand(new LineToPoint(8352.0, 2295.0));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		return list;
	}

	@Override
	public void computeGuides() {
		// Example: width and height 216 give a text rectangle from (46.27, 63.2) to (167.02,
		// 139.37).
		this.guideX1 = this.width * 4627.0 / 21600.0;
		this.guideX2 = this.width * 8485.0 / 21600.0;
		this.guideX3 = this.width * 16702.0 / 21600.0;
		this.guideX4 = this.width * 14522.0 / 21600.0;
		this.guideY1 = this.height * 6320.0 / 21600.0;
		this.guideY2 = this.height * 8615.0 / 21600.0;
		this.guideY3 = this.height * 13937.0 / 21600.0;
		this.guideY4 = this.height * 13290.0 / 21600.0;
	}
}
