/*
 * Builds the outline of a frame-like shape scaled to the current width and height. computeGuides
 * derives every inner coordinate from the shorter side and the centre and stores them in the
 * private fields. getPaths then reads those fields to emit four paths, so computeGuides must run
 * first or every inner point sits at 0. The layers are a filled body, a darkened inner polygon, an
 * unfilled inner outline with three extra strokes, and a plain outer border.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class FrameGeometry extends ShapeGeometry3 {
	/**
	 * Guide coordinates are written only by computeGuides and read only by getPaths; innerRightX
	 * is derived from topEdge and used as a y value, so go by the use, not the name.
	 */
	private double innerLeftX;
	private double centerX;
	private double upperSideY;
	private double topEdge;
	private double rightEdge;
	private double bottomEdge;
	private double innerTopY;
	private double innerLeftEdge;
	private double leftEdge;
	private double innerBottomY;
	private double innerRightX;

	@Override
	public IntRect getBounds() {
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();

		// First path: the full rectangle followed by the inner polygon as a second subpath of the
		// same path, with no stroke.
		PathData path = new PathData();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToPoint(width, 0));
		path.addCommand(new LineToPoint(width, height));
		path.addCommand(new LineToPoint(0, height));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(leftEdge, innerTopY));
		path.addCommand(new LineToPoint(leftEdge, innerBottomY));
		path.addCommand(new LineToPoint(innerLeftEdge, innerBottomY));
		path.addCommand(new LineToPoint(innerLeftX, bottomEdge));
		path.addCommand(new LineToPoint(innerLeftX, topEdge));
		path.addCommand(new LineToPoint(innerLeftEdge, innerTopY));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// Second path repeats the inner polygon alone with the Darken fill and no stroke.
		path = new PathData();
		path.setExtrusionOk(false);
		path.setFill(FillMode.Darken);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(leftEdge, innerTopY));
		path.addCommand(new LineToPoint(leftEdge, innerBottomY));
		path.addCommand(new LineToPoint(innerLeftEdge, innerBottomY));
		path.addCommand(new LineToPoint(innerLeftX, bottomEdge));
		path.addCommand(new LineToPoint(innerLeftX, topEdge));
		path.addCommand(new LineToPoint(innerLeftEdge, innerTopY));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// Third path strokes the inner polygon without fill, traced in the reverse direction. It
		// then adds three open segments from x centerX to x rightEdge, starting at innerTopY,
		// mid-height and innerBottomY and ending at y upperSideY, height/2 and innerRightX.
		path = new PathData();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveToCommand(leftEdge, innerTopY));
		path.addCommand(new LineToPoint(innerLeftEdge, innerTopY));
		path.addCommand(new LineToPoint(innerLeftX, topEdge));
		path.addCommand(new LineToPoint(innerLeftX, bottomEdge));
		path.addCommand(new LineToPoint(innerLeftEdge, innerBottomY));
		path.addCommand(new LineToPoint(leftEdge, innerBottomY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(centerX, innerTopY));
		path.addCommand(new LineToPoint(rightEdge, upperSideY));
		path.addCommand(new MoveToCommand(centerX, height / 2));
		path.addCommand(new LineToPoint(rightEdge, height / 2));
		path.addCommand(new MoveToCommand(centerX, innerBottomY));
		path.addCommand(new LineToPoint(rightEdge, innerRightX));
		paths.add(path);

		// Last path strokes only the outer rectangle, with no fill.
		path = new PathData();
		path.setFill(FillMode.None);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToPoint(width, 0));
		path.addCommand(new LineToPoint(width, height));
		path.addCommand(new LineToPoint(0, height));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void computeGuides() {
		// All sizes scale from the shorter side. For a 160 by 160 shape, thickness is 60, giving
		// topEdge and leftEdge 20 and bottomEdge and rightEdge 140, a 120-wide band centred on the
		// middle.
		double shortSide = Math.min(width, height);
		double thickness = shortSide * 3.0 / 8.0;

		topEdge = ((height / 2 + 0) - thickness);
		bottomEdge = ((height / 2 + thickness) - 0);
		leftEdge = ((width / 2 + 0) - thickness);
		rightEdge = ((width / 2 + thickness) - 0);

		double a15 = 1;

		// innerW is three quarters of the short side (120 for 160), and the a-values are fixed
		// fractions of it: a2 37.5, a11 15, a12 105, a13 75, a14 90.
		double innerW = shortSide * 3.0 / 4.0;
		double a2 = 5.0 * innerW / 16.0;
		double a11 = a15 * innerW / 8.0;
		double a12 = 7.0 * innerW / 8.0;
		double a13 = 5.0 * innerW / 8.0;
		double a14 = 3.0 * innerW / 4.0;

		// Offsets from topEdge give y values and offsets from leftEdge give x values, with
		// innerRightX also offset from topEdge. In the 160 example, upperSideY is 35, innerTopY
		// 57.5, innerBottomY 102.5, innerRightX 125, innerLeftEdge 57.5, innerLeftX 95 and centerX
		// 110.
		upperSideY = ((topEdge + a11) - 0);
		innerTopY = ((topEdge + a2) - 0);
		innerBottomY = ((topEdge + 11 * innerW / 16.0) - 0);
		innerRightX = ((topEdge + a12) - 0);
		innerLeftEdge = ((leftEdge + a2) - 0);
		innerLeftX = ((leftEdge + a13) - 0);
		centerX = ((leftEdge + a14) - 0);
	}
}
