/*
 * Builds a beginning action button: a frame rectangle around a left-pointing triangle, with a
 * vertical bar on the tip side. update() computes the icon's square box and two inner x positions
 * from the current width and height, and buildPaths() reads them, so update() must run before
 * buildPaths() after every resize. The four returned paths are the unstroked frame plus icon, the
 * icon with Darken fill, the unfilled icon outline, and the frame outline. The icon commands are
 * repeated in the first three paths, so any change to the icon must be made in each of them.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBeginning extends Geometry {

	private double	top, bottom;
	private double	left, right;
	private double	barLeft, arrowTip;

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
			path.addCommand(new MoveTo(arrowTip, height / 2));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(barLeft, top));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new LineTo(barLeft, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);

			path.addCommand(new MoveTo(arrowTip, height / 2));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(barLeft, top));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new LineTo(barLeft, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);

			path.addCommand(new MoveTo(arrowTip, height / 2));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new CloseCommand());
			// This is the same bar rectangle as in the first two paths, traced in the opposite
			// direction.
			path.addCommand(new MoveTo(barLeft, top));
			path.addCommand(new LineTo(barLeft, bottom));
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

	@Override
	public void update() {
		double d = Math.min(width, height) * 3 / 8;
		top = 0 + height / 2 - d;
		bottom = 0 + height / 2 + d;
		left = 0 + width / 2 - d;
		right = 0 + width / 2 + d;
		// The bar spans x from left to barLeft, which is 1/8 of the icon side. The triangle's tip
		// sits at arrowTip, 1/4 of the side, leaving a gap of 1/8 between them. For example, width
		// 128 and height 64 give left 40, right 88, top 8, bottom 56, d2 48, barLeft 46 and
		// arrowTip 52.
		double d2 = Math.min(width, height) * 3 / 4;
		barLeft = 0 + left + d2 * 1 / 8;
		arrowTip = 0 + left + d2 * 1 / 4;
	}

}
