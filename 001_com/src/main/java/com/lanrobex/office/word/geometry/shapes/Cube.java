/*
 * Draws a box seen in oblique projection: a front face, a right side face and a top face, each
 * filled but not stroked, followed by one unfilled, stroked path that draws the outline and the
 * inner edges. update clamps adj and turns it into depthY, the depth of the top and side faces.
 * depthY is used both as a vertical offset from the top and as a horizontal offset from the right.
 * buildPaths reads only fields set by update, so update must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Cube extends Geometry {
	private double frontBottomY;
	private double frontRightX;
	private double depthY;
	private double halfFrontX;
	private double halfFrontY;
	private double midTopX;
	private double midTopY;

	/**
	 * Depth as a fraction of min(w, h) in units of 1/100000; update clamps it to 0 through 100000,
	 * and a missing "adj" key leaves the default.
	 */
	private double adj = 25000;

	/**
	 * Instantiates a new Cube with the specified "adj" value.
	 * 
	 * @param adj
	 *            the adj value.
	 */
	public Cube(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Instantiates a new Cube with default value.
	 */
	public Cube() {
	}

	public Cube(Map<String, Double> m) {
		this();
		final Double adj = m.get("adj");
		if (adj != null) {
			this.adj = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			// Front face: the rectangle below depthY and left of frontRightX.
			final CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			path.addCommand(new MoveTo(0, depthY));
			path.addCommand(new LineTo(frontRightX, depthY));
			path.addCommand(new LineTo(frontRightX, h));
			path.addCommand(new LineTo(0, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			// Right side face: a parallelogram from the front's right edge up to the top-right
			// corner of the box, drawn with the DarkenLess fill.
			final CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.DarkenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(frontRightX, depthY));
			path.addCommand(new LineTo(w, 0));
			path.addCommand(new LineTo(w, frontBottomY));
			path.addCommand(new LineTo(frontRightX, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			// Top face: a parallelogram drawn with the LightenLess fill. Its second point reuses
			// depthY as an x value, which keeps the slant at 45 degrees because the depth is the
			// same on both axes.
			final CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.LightenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(0, depthY));
			path.addCommand(new LineTo(depthY, 0));
			path.addCommand(new LineTo(w, 0));
			path.addCommand(new LineTo(frontRightX, depthY));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			// The outer hexagon comes first and is closed; the two MoveTo calls then start open
			// polylines for the front's top edge with the slanted edge and the front's right edge,
			// which the filled faces do not stroke.
			final CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveTo(0, depthY));
			path.addCommand(new LineTo(depthY, 0));
			path.addCommand(new LineTo(w, 0));
			path.addCommand(new LineTo(w, frontBottomY));
			path.addCommand(new LineTo(frontRightX, h));
			path.addCommand(new LineTo(0, h));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(0, depthY));
			path.addCommand(new LineTo(frontRightX, depthY));
			path.addCommand(new LineTo(w, 0));
			path.addCommand(new MoveTo(frontRightX, depthY));
			path.addCommand(new LineTo(frontRightX, h));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// Example: w 200, h 100 and adj 25000 give depthY 25, frontBottomY 75 and frontRightX 175;
		// an adj of 150000 is clamped to 100000, making depthY 100.
		final double a = adj < 0 ? 0 : (adj > 100_000) ? 100_000 : adj;
		depthY = a * Math.min(w, h) / 100000.0;
		frontBottomY = h + 0 - depthY;
		halfFrontY = 1 * frontBottomY / 2;
		midTopY = (depthY + h) / 2;
		frontRightX = w + 0 - depthY;
		halfFrontX = 1 * frontRightX / 2;
		midTopX = (depthY + w) / 2;
	}
}
