/*
 * Describes a full-height callout box on the left with a right-pointing arrow coming out of the
 * middle of its right side. The four adjust values use units where 100000 is a whole dimension.
 * They are clamped in order, because each cap depends on an earlier clamped value. update stores
 * the coordinates that buildPaths reads, so it must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightArrowCallout extends Geometry {

	private double adj1 = 25000.0;

	private double adj2 = 25000.0;

	private double adj3 = 25000.0;

	private double adj4 = 64977.0;

	private double x3;

	private double y1;

	private double x1;

	private double maxAdj4;

	private double x2;

	private double y3;

	private double y4;

	private double maxAdj3;

	private double maxAdj2;

	private double y2;

	private double maxAdj1;

	public RightArrowCallout(double adj1, double adj2, double adj3,
			double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public RightArrowCallout() {

	}

	public RightArrowCallout(Map<String, Double> adj) {
		this();

		Double v = adj.get("adj1");
		if (v != null) {
			this.adj1 = v;
		}
		// else there is default
		v = adj.get("adj2");
		if (v != null) {
			this.adj2 = v;
		}
		// else there is default
		v = adj.get("adj3");
		if (v != null) {
			this.adj3 = v;
		}
		// else there is default
		v = adj.get("adj4");
		if (v != null) {
			this.adj4 = v;
		}
		// else there is default
	}

	@Override
	public void update() {
		// The head half-width is capped at half the height. The shaft thickness is then capped at
		// twice that, so dy2 never exceeds dx2 and the shaft stays within the head.
		maxAdj2 = 50000E0 * height
				/ Math.min(width, height);
		double adj2Val = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2
				: adj2;
		maxAdj1 = 2 * adj2Val / 1;
		double adj1Val = adj1 < 0 ? 0 : adj1 > maxAdj1 ? maxAdj1
				: adj1;
		// Head length may reach the full width. The box width cap then keeps x2 at or left of x3,
		// the head base.
		maxAdj3 = 100000E0 * width
				/ Math.min(width, height);
		double adj3Val = adj3 < 0 ? 0 : adj3 > maxAdj3 ? maxAdj3
				: adj3;
		maxAdj4 = 100000E0 - Math.min(width, height)
				* adj3Val / width;
		double adj4Val = adj4 < 0 ? 0 : adj4 > maxAdj4 ? maxAdj4
				: adj4;

		// Example with width 200, height 100 and the defaults: adj4 is capped at 87500 but stays
		// 64977. dx2 25 and dy2 12.5 give y1 25, y2 37.5, y3 62.5 and y4 75, and dx3 25 gives x3
		// 175 and x2 about 129.95.
		double dx2 = Math.min(width, height) * adj2Val
				/ 100000.0;
		double dy2 = adj1Val * Math.min(width, height)
				/ 200000.0;
		y1 = height / 2 + 0 - dx2;
		y2 = height / 2 + 0 - dy2;
		y3 = dy2 + height / 2 - 0;
		y4 = dx2 + height / 2 - 0;
		double dx3 = Math.min(width, height) * adj3Val
				/ 100000.0;
		x3 = width - dx3;
		x2 = width * adj4Val
				/ 100000.0;
		x1 = x2 * 1 / 2;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<>();
		CommonPath cp = new CommonPath();
		// The outline runs clockwise from the box's top-left corner, out along the shaft top to
		// the arrow tip and back to the bottom-left.
		cp.addCommand(new MoveTo(0.0, 0.0));
		cp.addCommand(new LineTo(x2, 0.0));
		cp.addCommand(new LineTo(x2, y2));
		cp.addCommand(new LineTo(x3, y2));
		cp.addCommand(new LineTo(x3, y1));
		cp.addCommand(new LineTo(width, height
				/ 2E0));
		cp.addCommand(new LineTo(x3, y4));
		cp.addCommand(new LineTo(x3, y3));
		cp.addCommand(new LineTo(x2, y3));
		cp.addCommand(new LineTo(x2, height));
		cp.addCommand(new LineTo(0.0, height));
		cp.addCommand(new CloseCommand());
		result.add(cp);
		return result;
	}
}
