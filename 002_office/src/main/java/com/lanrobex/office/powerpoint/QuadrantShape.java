/*
 * Draws a rectangle with a centered isosceles triangle as four stacked paths, using positions
 * stored by updateGuides. The first path is the frame and the triangle together, filled and
 * unstroked. The second is the triangle again, with a darkened fill. The third is the triangle as
 * an unfilled outline, and the last is the frame as an unfilled outline. The triangle's apex sits
 * at (leftX, height/2) and its vertical base lies along rightX.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangle with a centered right-pointing triangle, drawn as fill, darkened,
 * outline and frame layers.
 */
public class QuadrantShape extends ShapeGeometry3 {

	/**
	 * Triangle extents set by updateGuides; they stay 0.0 until it runs.
	 */
	private double leftX, topY, rightX, bottomY;

	@Override
	public IntRect getBounds() {
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData data = new PathData();
		data.setExtrusionOk(false);
		data.setStroke(false);
		data.addCommand(new MoveToCommand(0.0, 0.0));
		data.addCommand(new LineToPoint(width, 0.0));
		data.addCommand(new LineToPoint(width, height));
		data.addCommand(new LineToPoint(0.0, height));
		data.addCommand(new CloseCommand());
		// The triangle is a second closed subpath of the same path as the frame.
		data.addCommand(new MoveToCommand(leftX, height / 2.0));
		data.addCommand(new LineToPoint(rightX, topY));
		data.addCommand(new LineToPoint(rightX, bottomY));
		data.addCommand(new CloseCommand());
		list.add(data);
		// Second layer repeats the triangle with FillMode.Darken and no stroke.
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.Darken);
		data.setStroke(false);
		data.addCommand(new MoveToCommand(leftX, height / 2.0));
		data.addCommand(new LineToPoint(rightX, topY));
		data.addCommand(new LineToPoint(rightX, bottomY));
		data.addCommand(new CloseCommand());
		list.add(data);
		data = new PathData();
		data.setExtrusionOk(false);
		data.setFill(FillMode.None);
		data.addCommand(new MoveToCommand(leftX, height / 2.0));
		data.addCommand(new LineToPoint(rightX, topY));
		data.addCommand(new LineToPoint(rightX, bottomY));
		data.addCommand(new CloseCommand());
		list.add(data);
		// This frame outline does not call setExtrusionOk, so it keeps PathData's default for that
		// setting.
		data = new PathData();
		data.setFill(FillMode.None);
		data.addCommand(new MoveToCommand(0.0, 0.0));
		data.addCommand(new LineToPoint(width, 0.0));
		data.addCommand(new LineToPoint(width, height));
		data.addCommand(new LineToPoint(0.0, height));
		data.addCommand(new CloseCommand());
		list.add(data);
		return list;
	}

	@Override
	public void updateGuides() {
		// half-extent of the triangle: 3/8 of the smaller side
		double smaller = Math.min(width, height) * 3.0 / 8.0;
		// The triangle extends 3/8 of the smaller side from the center each way. For 800 by 400,
		// smaller is 150, giving topY = 50, bottomY = 350, leftX = 250 and rightX = 550.
		this.topY = height / 2.0 + 0.0 - smaller;
		this.bottomY = height / 2.0 + smaller - 0.0;
		this.leftX = width / 2.0 + 0.0 - smaller;
		this.rightX = width / 2.0 + smaller - 0.0;
	}

}
