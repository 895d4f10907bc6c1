/*
 * Draws a box with a triangle inside it as four paths: an unstroked body with the triangle as a
 * second subpath, the triangle darkened, the triangle outline with no fill, and the outline of the
 * outer box. updateGuides computes the triangle corners from width and height, and getPaths only
 * reads them. updateGuides must therefore run after any size change and before paths are built;
 * until then the corners stay 0.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class BevelGeometry extends ShapeGeometry3 {
	private double left, right, top, bottom;

	@Override
	public IntRect getBounds() {
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List path = new ArrayList();
		final PathData frontPart = new PathData();
		frontPart.setExtrusionOk(false);
		frontPart.setStroke(false);
		frontPart.addCommand(new MoveToCommand(0.0, 0.0));
		frontPart.addCommand(new LineToPoint(width, 0.0));
		frontPart.addCommand(new LineToPoint(width, height));
		frontPart.addCommand(new LineToPoint(0.0, height));
		frontPart.addCommand(new CloseCommand());
		frontPart.addCommand(new MoveToCommand(right, height / 2.0));
		frontPart.addCommand(new LineToPoint(left, top));
		frontPart.addCommand(new LineToPoint(left, bottom));
		frontPart.addCommand(new CloseCommand());
		path.add(frontPart);

		final PathData innerPart = new PathData();
		innerPart.setExtrusionOk(false);
		innerPart.setFill(FillMode.Darken);
		innerPart.setStroke(false);
		innerPart.addCommand(new MoveToCommand(right, height / 2.0));
		innerPart.addCommand(new LineToPoint(left, top));
		innerPart.addCommand(new LineToPoint(left, bottom));
		innerPart.addCommand(new CloseCommand());
		path.add(innerPart);

		final PathData backPart = new PathData();
		backPart.setExtrusionOk(false);
		backPart.setFill(FillMode.None);
		backPart.addCommand(new MoveToCommand(right, height / 2.0));
		// The back outline lists the base corners in reverse order, bottom before top.
		backPart.addCommand(new LineToPoint(left, bottom));
		backPart.addCommand(new LineToPoint(left, top));

		backPart.addCommand(new CloseCommand());
		path.add(backPart);

		final PathData outPath = new PathData();
		outPath.setFill(FillMode.None);
		outPath.addCommand(new MoveToCommand(0.0, 0.0));
		outPath.addCommand(new LineToPoint(width, 0.0));
		outPath.addCommand(new LineToPoint(width, height));
		outPath.addCommand(new LineToPoint(0.0, height));
		outPath.addCommand(new CloseCommand());
		path.add(outPath);
		return path;
	}

	@Override
	public void updateGuides() {
		// The inset is 3/8 of the shorter side, so the triangle always stays inside the box.
		// Example with w = 800 and h = 400: inset 150, top 50, bottom 350, left 250, right 550,
		// giving the triangle (550,200), (250,50), (250,350).
		final double adj1val = Math.min(width, height) * 3.0 / 8.0;
		top = (height / 2.0) + 0 - adj1val;
		bottom = (height / 2.0) + adj1val - 0;
		left = (width / 2.0) + 0 - adj1val;
		right = adj1val + (width / 2.0) - 0;
	}

}
