/*
 * Describes a plain rectangle covering the whole width and height as a single closed path.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class Rect extends Geometry {
	/**
	 * There is nothing to derive, since buildPaths reads width and height directly.
	 */
	@Override
	public void update() {

	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<>();
		CommonPath cp = new CommonPath();
		// Corners are visited clockwise from the top-left origin.
		cp.addCommand(new MoveTo(0.0, 0.0));
		cp.addCommand(new LineTo(width, 0.0));
		cp.addCommand(new LineTo(width, height));
		cp.addCommand(new LineTo(0.0, height));
		cp.addCommand(new CloseCommand());
		result.add(cp);
		return result;
	}
}
