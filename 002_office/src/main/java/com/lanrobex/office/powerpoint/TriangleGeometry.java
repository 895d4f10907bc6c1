/*
 * Describes a triangle with its apex at (1, 2) as three paths: a filled, unstroked 2 by 2
 * triangle; an unfilled short stroke from 40% to 60% of the width at 80% of the height; and an
 * unfilled outline of the same triangle. Only the outline allows extrusion.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class TriangleGeometry extends ShapeGeometry3 {
	private double xFourth;

	@Override
	public IntRect getTextRect() {
		// xFourth holds three quarters of the width; for width 400 and height 200 the box is 100,
		// 0, 300, 100.
		return new IntRect((int) (width / 4.0), 0, (int) xFourth,
				(int) (height / 2.0));
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData tri = new PathData();
		tri.setExtrusionOk(false);
		tri.setWidth(2.0D);
		tri.setHeight(2.0D);
		tri.setStroke(false);
		tri.addCommand(new MoveToCommand(0.0D, 0.0D));
		tri.addCommand(new LineToPoint(2.0D, 0.0D));
		tri.addCommand(new LineToPoint(1.0D, 2.0D));
		tri.addCommand(new CloseCommand());
		list.add(tri);

		tri = new PathData();
		tri.setExtrusionOk(false);
		tri.setFill(FillMode.None);
		tri.setWidth(5.0D);
		tri.setHeight(5.0D);
		tri.addCommand(new MoveToCommand(2.0D, 4.0D));
		tri.addCommand(new LineToPoint(3.0D, 4.0D));
		list.add(tri);

		tri = new PathData();
		tri.setExtrusionOk(true);
		tri.setFill(FillMode.None);
		tri.setWidth(2.0D);
		tri.setHeight(2.0D);
		tri.addCommand(new MoveToCommand(0.0D, 0.0D));
		tri.addCommand(new LineToPoint(2.0D, 0.0D));
		tri.addCommand(new LineToPoint(1.0D, 2.0D));
		tri.addCommand(new CloseCommand());
		list.add(tri);

		return list;
	}

	@Override
	public void updateGuides() {
		this.xFourth = width * 3.0 / 4.0;
	}
}
