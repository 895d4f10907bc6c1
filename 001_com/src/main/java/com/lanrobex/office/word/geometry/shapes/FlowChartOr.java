/*
 * Describes an ellipse filling the shape, with a cross through its centre, built from width and
 * height directly so it follows the current size each time buildPaths runs. The three paths are a
 * filled ellipse of four 90-degree arcs with stroke off, an unfilled path holding one vertical and
 * one horizontal line through the middle, and an unfilled copy of the ellipse as its outline.
 * update computes an inner box il, ir, it and ib from the current size.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOr extends Geometry {

	private double il;

	private double ir;

	private double it;

	private double ib;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setExtrusionOk(false);
			commonPath.setStroke(false);
			// Starts at the left middle; each arc has radii half the width and half the height and
			// sweeps 5400000 (90 degrees), starting at 180, 270, 0 and 90 degrees in turn, so the
			// fourth arc ends back at the start.
			commonPath.addCommand(new MoveTo(0.0, height / 2.0));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					10800000, 5400000));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					16200000, 5400000));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 0,
					5400000));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					5400000, 5400000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setExtrusionOk(false);
			commonPath.setFill(CommonPath.Fill.None);
			// The MoveTo between the two lines keeps them as separate strokes; they cross at
			// (width/2, height/2), the centre of the ellipse.
			commonPath.addCommand(new MoveTo(width / 2.0, 0));
			commonPath.addCommand(new LineTo(width / 2.0, height));
			commonPath.addCommand(new MoveTo(0, height / 2.0));
			commonPath.addCommand(new LineTo(width, height / 2.0));
			paths.add(commonPath);
		}

		{
			CommonPath commonPath = new CommonPath();

			commonPath.setFill(CommonPath.Fill.None);
			commonPath.addCommand(new MoveTo(0.0, height / 2.0));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					10800000, 5400000));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					16200000, 5400000));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 0,
					5400000));
			commonPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
					5400000, 5400000));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update() {
		// For width 100 and height 60, swR is about 35.36 and shR about 21.21, so il is 14.64, ir
		// 85.36, it 8.79 and ib 51.21: the box whose corners lie on the ellipse at its 45-degree
		// points.
		double swR = (width / 2.0) * Math.cos(Math.toRadians(45));
		double shR = (height / 2.0) * Math.sin(Math.toRadians(45));
		il = 0 + width / 2.0 - swR;
		ir = 0 + width / 2.0 + swR;
		it = 0 + height / 2.0 - shR;
		ib = 0 + height / 2.0 + shR;
	}
}
