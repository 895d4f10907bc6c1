/*
 * Draws an ellipse filling the box from four quarter arcs, starting at the left-edge midpoint, and
 * updateGuides sets a text box inscribed at the ellipse's 45-degree points.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class EllipseOutlineShapeGeometry extends ShapeGeometry3 {

	private double y1;
	private double x2;
	private double x1;
	private double y2;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) this.x1, (int) this.y1,
				(int) this.x2, (int) this.y2);
	}

	@Override
	public List getPaths() {
		ArrayList paths = new ArrayList();
		PathData path = new PathData();

		path.addCommand(new MoveToCommand(0.0D, height / 2.0D));

		path.addCommand(new ArcToCommand(width / 2.0D, height / 2.0D,
				10800000.0D, 5400000.0D));

		path.addCommand(new ArcToCommand(width / 2.0D, height / 2.0D,
				16200000.0D, 5400000.0D));

		path.addCommand(new ArcToCommand(width / 2.0D, height / 2.0D,
				0.0D, 5400000.0D));

		path.addCommand(new ArcToCommand(width / 2.0D, height / 2.0D,
				5400000.0D, 5400000.0D));

		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}

	@Override
	public void updateGuides() {
		// For 100 by 60, dx = 35.36 and dy = 21.21, so the text box spans 14.64..85.36 across and
		// 8.79..51.21 down before the int casts truncate it.
		double dx = width / 2.0D * Math.cos(Math.toRadians(45.0D));

		double dy = height / 2.0D * Math.sin(Math.toRadians(45.0D));

		this.x1 = (width / 2.0D + 0.0D - dx);

		this.x2 = (dx + width / 2.0D - 0.0D);

		this.y1 = (height / 2.0D + 0.0D - dy);

		this.y2 = (height / 2.0D + dy - 0.0D);
	}
}
