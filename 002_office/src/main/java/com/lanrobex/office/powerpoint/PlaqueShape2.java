/*
 * Describes a diamond whose points touch the middles of the box's four sides, with a line across
 * its middle, in a 2 by 2 path space. getPaths returns an unstroked filled diamond, the unfilled
 * middle line, and an unfilled stroked diamond outline. computeGuides sets the far corner of the
 * text rectangle, which getTextRect reads.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class PlaqueShape2 extends ShapeGeometry3 {
	private double innerWidth, innerHeight;

	@Override
	public List getPaths() {
		final List list = new ArrayList();
		final PathData pathData = new PathData();
		pathData.setExtrusionOk(false);
		// 2.0 * 10800.0 / 10800.0 is 2.0, so the coordinates 0, 1 and 2 below mean the left or top
		// edge, the middle, and the right or bottom edge.
		pathData.setWidth(2.0 * 10800.0 / 10800.0);
		pathData.setHeight(2.0 * 10800.0 / 10800.0);
		pathData.setStroke(false);
		pathData.addCommand(new MoveToCommand(0.0, 1.0));
		pathData.addCommand(new LineToPoint(1.0, 0.0));
		pathData.addCommand(new LineToPoint(2.0, 1.0));
		pathData.addCommand(new LineToPoint(1.0, 2.0));
		pathData.addCommand(new CloseCommand());
		list.add(pathData);
		final PathData pathData2 = new PathData();
		pathData2.setExtrusionOk(false);
		pathData2.setFill(FillMode.None);
		pathData2.setWidth(2.0 * 10800.0 / 10800.0);
		pathData2.setHeight(2.0 * 10800.0 / 10800.0);
		pathData2.addCommand(new MoveToCommand(0.0, 1.0));
		pathData2.addCommand(new LineToPoint(2.0, 1.0));
		list.add(pathData2);
		final PathData pathData3 = new PathData();
		pathData3.setFill(FillMode.None);
		pathData3.setWidth(2.0 * 10800.0 / 10800.0);
		pathData3.setHeight(2.0 * 10800.0 / 10800.0);
		pathData3.addCommand(new MoveToCommand(0.0, 1.0));
		pathData3.addCommand(new LineToPoint(1.0, 0.0));
		pathData3.addCommand(new LineToPoint(2.0, 1.0));
		pathData3.addCommand(new LineToPoint(1.0, 2.0));
		pathData3.addCommand(new CloseCommand());
		list.add(pathData3);
		return list;
	}

	@Override
	public IntRect getTextRect() {
		// The quarter and three-quarter points lie on the diamond's edges, so the text rectangle
		// is inscribed in it. Example: width 100 and height 80 give corners (25, 20) and (75, 60).
		return new IntRect((int) (this.width / 4.0), (int) (this.height / 4.0), (int) this.innerWidth, (int) this.innerHeight);
	}

	@Override
	public void computeGuides() {
		this.innerWidth = this.width * 3.0 / 4.0;
		this.innerHeight = this.height * 3.0 / 4.0;
	}
}
