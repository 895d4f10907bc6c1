/*
 * Draws a heart as one closed path of two cubic Bezier curves that meet at the top notch (width/2,
 * height/4) and the bottom tip (width/2, height). update computes the control points from width
 * and height, and buildPaths only reads them, so update must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class Heart extends Geometry{
	private double notchY, leftControlX, leftNotchX, rightNotchX, rightControlX, textLeft, textRight, textBottom;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(width / 2.0, height / 4.0));
		path.addCommand(new CubicBezToCommand(rightNotchX, notchY, rightControlX, height / 4.0, width / 2.0, height));
		// The left curve uses the mirrored controls in reverse order, so it returns to the notch
		// symmetrically with the right lobe.
		path.addCommand(new CubicBezToCommand(leftControlX, height / 4.0, leftNotchX, notchY, width / 2.0, height / 4.0));
		path.addCommand(new CloseCommand());
		
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The outer control points sit 49/48 of the width out from the centre, and the notch
		// controls sit 10/48 of it out. For width 48 and height 36 this gives leftControlX -25,
		// leftNotchX 14, rightNotchX 34, rightControlX 73 and notchY -12, so the controls lie
		// outside the box.
		double notchRadius = width * 49.0 / 48.0;
		double horizontalNotchRadius = width * 10.0 / 48.0;
		leftControlX = 0 + (width / 2.0) - notchRadius;
		leftNotchX = 0 + (width / 2.0) - horizontalNotchRadius;
		rightNotchX = (width / 2.0) + horizontalNotchRadius - 0;
		rightControlX = (width / 2.0) + notchRadius - 0;
		notchY = 0 - (height / 3.0);

		textLeft = width * 1.0 / 6.0;
		textRight = width * 5.0 / 6.0;
		textBottom = height * 2.0 / 3.0;
	}
}
