/*
 * Describes a box as three paths: a filled, unstroked unit square; two unfilled lines in an 8 by 8
 * space, one eighth in from the left and top edges; and an unfilled stroked outline of the unit
 * square. Nothing is derived from the size, so updateGuides is empty.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class SquareGeometry extends ShapeGeometry3 {
	@Override
	public IntRect getTextRect() {
		// The text box starts at the one-eighth lines drawn by the second path; for width 800 and
		// height 400 it is 100, 50, 800, 400.
		return new IntRect((int) (width / 8.0), (int) (height / 8.0),
				(int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData square = new PathData();
		square.setExtrusionOk(false);
		square.setWidth(Double.valueOf(1D));
		square.setHeight(Double.valueOf(1D));
		square.setStroke(false);
		square.addCommand(new MoveToCommand(0.0D, 0.0D));
		square.addCommand(new LineToPoint(1.0D, 0.0D));
		square.addCommand(new LineToPoint(1.0D, 1.0D));
		square.addCommand(new LineToPoint(0.0D, 1.0D));
		square.addCommand(new CloseCommand());
		list.add(square);

		square = new PathData();
		square.setExtrusionOk(false);
		square.setFill(FillMode.None);
		square.setWidth(Double.valueOf(8D));
		square.setHeight(Double.valueOf(8D));
		square.addCommand(new MoveToCommand(1.0D, 0.0D));
		square.addCommand(new LineToPoint(1.0D, 8D));
		square.addCommand(new MoveToCommand(0.0D, 1.0D));
		square.addCommand(new LineToPoint(8D, 1.0D));
		list.add(square);

		square = new PathData();
		square.setFill(FillMode.None);
		square.setWidth(Double.valueOf(1D));
		square.setHeight(Double.valueOf(1D));
		square.addCommand(new MoveToCommand(0.0D, 0.0D));
		square.addCommand(new LineToPoint(1.0D, 0.0D));
		square.addCommand(new LineToPoint(1.0D, 1.0D));
		square.addCommand(new LineToPoint(0.0D, 1.0D));
		square.addCommand(new CloseCommand());
		list.add(square);
		return list;
	}

	@Override
	public void updateGuides() {
	}
}
