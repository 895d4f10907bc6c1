/*
 * Builds an end action button: a frame rectangle around a right-pointing triangle followed by a
 * vertical bar on the right. update() computes the icon's square box and two inner x positions
 * from the current width and height, and buildPaths() reads them, so update() must run first after
 * each resize. The four returned paths are the unstroked frame plus icon, the icon with Darken
 * fill, the unfilled icon outline, and the frame outline. The icon commands are repeated in the
 * first three paths, so an edit to the icon must be made in each.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonEnd extends Geometry {

	private double	top, bottom;
	private double	left, right;
	private double	barX, arrowX;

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
			path.addCommand(new MoveTo(barX, height / 2));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(arrowX, top));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new LineTo(arrowX, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);

			path.addCommand(new MoveTo(barX, height / 2));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(arrowX, top));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new LineTo(arrowX, bottom));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);

			// The triangle is traced in the reverse vertex order from the first two paths, while
			// the bar keeps the same order.
			path.addCommand(new MoveTo(barX, height / 2));
			path.addCommand(new LineTo(left, bottom));
			path.addCommand(new LineTo(left, top));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(arrowX, top));
			path.addCommand(new LineTo(right, top));
			path.addCommand(new LineTo(right, bottom));
			path.addCommand(new LineTo(arrowX, bottom));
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
		// barX is the triangle's tip, 3/4 of the way across the icon. arrowX is the bar's left
		// edge, 7/8 of the way across, so the bar runs from arrowX to right. For example, width
		// 128 and height 64 give left 40, right 88, top 8, bottom 56, d2 48, barX 76 and arrowX
		// 82.
		double d2 = Math.min(width, height) * 3 / 4;
		barX = 0 + left + d2 * 3 / 4;
		arrowX = 0 + left + d2 * 7 / 8;
	}

}
