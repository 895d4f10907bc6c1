/*
 * Builds a right triangle with its right angle at (0, height), joined to the top-left and
 * bottom-right corners; it takes no adjust values, and update only caches text insets.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class RtTriangle extends Geometry {

	public RtTriangle() {
		super();
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> pathList = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, height));
		path.addCommand(new LineTo(0, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new CloseCommand());
		pathList.add(path);
		return pathList;
	}

	@Override
	public void update() {
		// The insets are fixed fractions of the box, multiplied before dividing. For example,
		// width 120 and height 240 give insetTop 140, insetRight 70 and insetBottom 220.
		insetTop = 0 + height * 7 / 12;
		insetRight = 0 + width * 7 / 12;
		insetBottom = 0 + height * 11 / 12;
	}

	private double insetRight;
	private double insetTop;
	private double insetBottom;
}
