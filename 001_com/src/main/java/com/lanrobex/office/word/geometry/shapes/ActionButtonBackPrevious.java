/*
 * Builds a back/previous action button: a frame rectangle covering the shape with a left-pointing
 * triangle centred inside it. update() derives the triangle's box from the current width and
 * height, and buildPaths() only reads those fields. update() must therefore run after every resize
 * and before buildPaths(); until it runs, the fields are zero. buildPaths() returns four paths in
 * this order: the unstroked frame plus triangle, the triangle with Darken fill, the unfilled
 * triangle outline, and the frame outline.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBackPrevious extends Geometry {
	private double	top, bottom;
	private double	left, right;

	@Override
	public void update() {
		// The triangle fits a centred square whose side is 3/4 of the shorter dimension, and d is
		// half that side. For example, width 160 and height 80 give d 30, top 10, bottom 70, left
		// 50 and right 110.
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
			// The tip sits on the left edge at mid-height and the base lies along the right edge,
			// so the triangle points left.
			path.addCommand(new MoveTo(left, height / 2));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);

			path.addCommand(new MoveTo(left, height / 2));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);

			path.addCommand(new MoveTo(left, height / 2));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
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
