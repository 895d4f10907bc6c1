/*
 * Draws a four-sided figure through the midpoints of the box's edges, and updateGuides sets the
 * far corner of its text box.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class DiamondShapeGeometry extends ShapeGeometry3 {

	private double halfHeight;
	private double halfWidth;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) (width / 4.0D),
				(int) (height / 4.0D), (int) this.halfWidth,
				(int) this.halfHeight);
	}

	@Override
	public List getPaths() {
		ArrayList paths = new ArrayList();
		PathData path = new PathData();
		path.addCommand(new MoveToCommand(0.0D, height / 2.0D));
		path.addCommand(new LineToPoint(width / 2.0D, 0.0D));
		path.addCommand(new LineToPoint(width, height / 2.0D));
		path.addCommand(new LineToPoint(width / 2.0D, height));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void updateGuides() {
		// These fields hold three quarters of the size, so the text box runs from a quarter to
		// three quarters on each axis; for 100 by 40 that is 25..75 across and 10..30 down.
		this.halfWidth = (width * 3.0D / 4.0D);

		this.halfHeight = (height * 3.0D / 4.0D);
	}
}
