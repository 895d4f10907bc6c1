/*
 * Builds a document action button: a frame rectangle around a page icon whose top-right corner is
 * cut off by a folded flap. update() sets the page edges and the fold corner from the current
 * width and height, and buildPaths() reads those fields, so update() must run first after each
 * resize. Five paths are returned: the unstroked frame plus page, the page body with DarkenLess
 * fill, the flap triangle with Darken fill, the page and crease outline, and the frame outline.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonDocument extends Geometry {

	private double	top, bottom;
	private double	left, right;
	private double	foldLeft, foldTop;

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
			path.addCommand(new MoveTo(left, top));
			path.addCommand(new LineTo(foldLeft, top));
			path.addCommand(new LineTo(right, foldTop));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.DarkenLess);
			path.setStroke(false);

			path.addCommand(new MoveTo(left, top));
			path.addCommand(new LineTo(foldLeft, top));
			path.addCommand(new LineTo(foldLeft, foldTop));
			path.addCommand(new LineTo(right, foldTop));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);

			path.addCommand(new MoveTo(foldLeft, top));
			path.addCommand(new LineTo(foldLeft, foldTop));
			path.addCommand(new LineTo(right, foldTop));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);

			path.addCommand(new MoveTo(left, top));
			path.addCommand(new LineTo(foldLeft, top));
			path.addCommand(new LineTo(right, foldTop));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			// This subpath is left open, with no close command. It traces only the two crease
			// edges, from (right, foldTop) through the corner (foldLeft, foldTop) up to (foldLeft,
			// top).
			path.addCommand(new MoveTo(right, foldTop));
			path.addCommand(new LineTo(foldLeft, foldTop));
			path.addCommand(new LineTo(foldLeft, top));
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

	@Override
	public void update() {
		// The page is 3/4 of the shorter side tall but only 9/16 of it wide, and the fold cuts
		// 3/16 off its top-right corner. For example, width 128 and height 64 give top 8, bottom
		// 56, d2 18, left 46, right 82, d3 12, foldLeft 70 and foldTop 20.
		double d = Math.min(width, height) * 3 / 8;
		top = 0 + height / 2 - d;
		bottom = 0 + height / 2 + d;
		double d2 = Math.min(width, height) * 9 / 32;
		left = 0 + width / 2 - d2;
		right = 0 + width / 2 + d2;
		double d3 = Math.min(width, height) * 3 / 16;
		foldLeft = 0 + right - d3;
		foldTop = 0 + top + d3;
	}

}
