/*
 * Draws four separate closed squares of side dx, one in each corner of the box, as four paths in
 * the order top-left, bottom-left, top-right, bottom-right. update derives dx from the box size
 * alone, with no adjust values. buildPaths then reads dx, x1 and y1 to place the squares.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class SquareTabs extends Geometry {

	private double x1, y1;
	private double dx;

	public SquareTabs() {
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<>();
		CommonPath p1 = new CommonPath();
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(dx, 0));
		p1.addCommand(new LineTo(dx, dx));
		p1.addCommand(new LineTo(0, dx));
		p1.addCommand(new CloseCommand());
		paths.add(p1);
		CommonPath p2 = new CommonPath();
		p2.addCommand(new MoveTo(0, y1));
		p2.addCommand(new LineTo(dx, y1));
		p2.addCommand(new LineTo(dx, height));
		p2.addCommand(new LineTo(0, height));
		p2.addCommand(new CloseCommand());
		paths.add(p2);
		CommonPath p3 = new CommonPath();
		p3.addCommand(new MoveTo(x1, 0));
		p3.addCommand(new LineTo(width, 0));
		p3.addCommand(new LineTo(width, dx));
		p3.addCommand(new LineTo(x1, dx));
		p3.addCommand(new CloseCommand());
		paths.add(p3);
		CommonPath p4 = new CommonPath();
		p4.addCommand(new MoveTo(x1, y1));
		p4.addCommand(new LineTo(width, y1));
		p4.addCommand(new LineTo(width, height));
		p4.addCommand(new LineTo(x1, height));
		p4.addCommand(new CloseCommand());
		paths.add(p4);
		return paths;
	}

	@Override
	public void update() {
		// The tab side is one twentieth of the box diagonal. For 300x400 the diagonal is 500, so
		// dx = 25, x1 = 275 and y1 = 375. If dx exceeds half a side, opposite tabs overlap; if it
		// exceeds a full side, x1 or y1 goes negative.
		dx = Math.sqrt(width * width + height * height + 0.0) * 1 / 20;
		y1 = height - dx + 0;
		x1 = width - dx + 0;
	}
}
