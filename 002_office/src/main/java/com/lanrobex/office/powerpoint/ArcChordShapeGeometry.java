/*
 * Builds a ring: getPaths emits an outer ellipse filling the width-by-height box, then a second
 * closed subpath, a smaller ellipse inset by chordOffset and swept with negative angles.
 * updateGuides turns the one adjustment (default 25000, or the "adj" map entry) into chordOffset,
 * the inner radii and the text box. getPaths and getTextRect only read those fields, so
 * updateGuides must run after width and height are set, or the fields are still 0.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcChordShapeGeometry extends ShapeGeometry3 {

	private double y4;
	private double y3;
	private double x3;
	private double x4;
	private double chordOffset;
	private double y2;
	private double x2;
	private double adjustment;

	public ArcChordShapeGeometry(double adj) {
		this();
		this.adjustment = adj;
	}

	public ArcChordShapeGeometry() {
		this.adjustment = 25000.0D;
	}

	public ArcChordShapeGeometry(Map adjustments) {
		this();
		// The cast throws ClassCastException if the entry is not a Double; a missing entry keeps
		// the 25000 default.
		Double value = (Double) adjustments.get("adj");
		if (value != null)
			this.adjustment = value.doubleValue();
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) this.x2, (int) this.y2,
				(int) this.x4, (int) this.y4);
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

		// The inner ellipse starts chordOffset in from the left edge, and its negative sweeps
		// trace it in the opposite direction to the outer one.
		path.addCommand(new MoveToCommand(this.chordOffset,
				height / 2.0D));
		path.addCommand(new ArcToCommand(this.x3, this.y3, 10800000.0D,
				-5400000.0D));

		path.addCommand(new ArcToCommand(this.x3, this.y3,
				5400000.0D, -5400000.0D));

		path.addCommand(new ArcToCommand(this.x3, this.y3,
				0.0D, -5400000.0D));

		path.addCommand(new ArcToCommand(this.x3, this.y3,
				16200000.0D, -5400000.0D));

		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}

	@Override
	public void updateGuides() {
		double clampedAdj = 50000.0D;
		if (this.adjustment < 0.0D)
			clampedAdj = 0.0D;
		else if (this.adjustment > 50000.0D)
			clampedAdj = 50000.0D;
		else
			clampedAdj = this.adjustment;
		// The adjustment is clamped to 0..50000 per 100000 of the smaller side, so chordOffset is
		// at most half of it; for 200 by 100 and 25000 it is 25, giving inner radii x3 = 75 and y3
		// = 25.
		this.chordOffset = (clampedAdj * Math.min(width, height) / 100000.0D);

		this.x3 = (width / 2.0D + 0.0D - this.chordOffset);

		this.y3 = (height / 2.0D + 0.0D - this.chordOffset);

		// The text box corners lie where 45-degree rays from the centre meet the ellipse; for 200
		// by 100, dx = 70.71, so x2 = 29.29 and x4 = 170.71 before the int casts truncate them.
		double dx = width / 2.0D * Math.cos(Math.toRadians(45.0D));

		double dy = height / 2.0D * Math.sin(Math.toRadians(45.0D));

		this.x2 = (width / 2.0D + 0.0D - dx);

		this.x4 = (dx + width / 2.0D - 0.0D);

		this.y2 = (height / 2.0D + 0.0D - dy);

		this.y4 = (height / 2.0D + dy - 0.0D);
	}
}
