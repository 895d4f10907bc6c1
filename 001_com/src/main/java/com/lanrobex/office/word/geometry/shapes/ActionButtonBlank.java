/*
 * Draws a plain button as one path tracing the rectangle from (0,0) to (width,height), with
 * default fill and stroke settings. There are no guide fields, so update() has nothing to compute
 * and buildPaths() depends only on the current width and height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBlank extends Geometry {

	@Override
	public void update() {
		// no guide values to compute
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		return paths;
	}

}
