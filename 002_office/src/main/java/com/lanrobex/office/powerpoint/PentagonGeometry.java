/*
 * Draws a closed four-corner slanted outline in a 5 by 5 space through (0,5), (1,0), (5,0) and
 * (4,5). The text box sits between one fifth and four fifths of the width.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class PentagonGeometry extends ShapeGeometry3 {
	private double x2Fifth;
	private double x3Fifth;
	private double x4Fifth;
	private double x9Tenth;

	@Override
	public IntRect getTextRect() {
		// For width 500 the box runs from x 100 to x4Fifth 400; updateGuides must run first to set
		// x4Fifth.
		return new IntRect((int) (width / 5.0), 0, (int) x4Fifth, (int) height);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData pentagon = new PathData();
		pentagon.setWidth(Double.valueOf(5D));
		pentagon.setHeight(Double.valueOf(5D));
		pentagon.addCommand(new MoveToCommand(0.0D, 5D));
		pentagon.addCommand(new LineToPoint(1.0D, 0.0D));
		pentagon.addCommand(new LineToPoint(5D, 0.0D));
		pentagon.addCommand(new LineToPoint(4D, 5D));
		pentagon.addCommand(new CloseCommand());
		list.add(pentagon);
		return list;
	}

	@Override
	public void updateGuides() {
		this.x2Fifth = width * 2.0 / 5.0;
		this.x3Fifth = width * 3.0 / 5.0;
		this.x4Fifth = width * 4.0 / 5.0;
		this.x9Tenth = width * 9.0 / 10.0;
	}
}
