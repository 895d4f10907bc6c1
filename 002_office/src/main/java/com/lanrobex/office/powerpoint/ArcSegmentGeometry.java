/*
 * Describes a shape as three paths in a 6 by 6 coordinate space: a filled, unstroked closed
 * outline of two arcs joined by straight edges, an unfilled arc on its own, and an unfilled
 * stroked copy of the first outline. updateGuides only derives the text box bottom, so it must run
 * before getTextRect.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ArcSegmentGeometry extends ShapeGeometry3 {
	private double fiveSixthHeight;

	@Override
	public IntRect getTextRect() {
		// For height 600 the text box spans y from 200 to fiveSixthHeight 500; the int casts
		// truncate fractions.
		return new IntRect(0, (int) (height / 3.0), (int) width,
				(int) fiveSixthHeight);
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData arcseg = new PathData();
		// Only the first two paths turn extrusion off; the third keeps whatever PathData sets by
		// default.
		arcseg.setExtrusionOk(false);
		arcseg.setWidth(Double.valueOf(6D));
		arcseg.setHeight(Double.valueOf(6D));
		arcseg.setStroke(false);
		arcseg.addCommand(new MoveToCommand(0.0D, 1.0D));
		arcseg.addCommand(new ArcToCommand(3D, 1.0D, 10800000D, 10800000D));
		arcseg.addCommand(new LineToPoint(6D, 5D));
		arcseg.addCommand(new ArcToCommand(3D, 1.0D, 0.0D, 10800000D));
		arcseg.addCommand(new CloseCommand());
		list.add(arcseg);
		arcseg = new PathData();
		arcseg.setExtrusionOk(false);
		arcseg.setFill(FillMode.None);
		arcseg.setWidth(Double.valueOf(6D));
		arcseg.setHeight(Double.valueOf(6D));
		arcseg.addCommand(new MoveToCommand(6D, 1.0D));
		arcseg.addCommand(new ArcToCommand(3D, 1.0D, 0.0D, 10800000D));
		list.add(arcseg);
		arcseg = new PathData();
		arcseg.setFill(FillMode.None);
		arcseg.setWidth(Double.valueOf(6D));
		arcseg.setHeight(Double.valueOf(6D));
		arcseg.addCommand(new MoveToCommand(0.0D, 1.0D));
		arcseg.addCommand(new ArcToCommand(3D, 1.0D, 10800000D, 10800000D));
		arcseg.addCommand(new LineToPoint(6D, 5D));
		arcseg.addCommand(new ArcToCommand(3D, 1.0D, 0.0D, 10800000D));
		arcseg.addCommand(new CloseCommand());
		list.add(arcseg);
		return list;
	}

	@Override
	public void updateGuides() {
		this.fiveSixthHeight = height * 5.0 / 6.0;
	}
}
