/*
 * Builds a forward/next action button: a frame rectangle around a right-pointing triangle centred
 * inside it. update() stores the triangle's box from the current width and height, and
 * buildPaths() reads those fields. update() must therefore run after each resize and before
 * buildPaths(); until it runs, the fields are zero. The four paths returned are the unstroked
 * frame plus triangle, the triangle with Darken fill, the unfilled triangle outline, and the frame
 * outline.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonForwardNext extends Geometry {
	private double	top, bottom;
	private double	left, right;

	@Override
	public void update() {
		// d is half the side of a centred square whose side is 3/4 of the shorter dimension. For
		// example, width 160 and height 80 give d 30, top 10, bottom 70, left 50 and right 110. A
		// zero width or height makes d zero and collapses the triangle to the centre point.
		double d = Math.min(width, height) * 3 / 8;
		top = 0 + height / 2 - d;
		bottom = 0 + height / 2 + d;
		left = 0 + width / 2 - d;
		right = 0 + width / 2 + d;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);

			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new CloseCommand());
			// The tip sits on the right edge at mid-height and the base lies along the left edge,
			// so the triangle points right.
			path.addCommand(new MoveTo(right, height / 2));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);

			path.addCommand(new MoveTo(right, height / 2));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);

			path.addCommand(new MoveTo(right, height / 2));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);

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
