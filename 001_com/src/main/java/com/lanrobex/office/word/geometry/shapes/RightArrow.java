/*
 * Describes a block arrow pointing right: a shaft band centred vertically and a triangular head
 * that reaches the right edge. update clamps the adjust values, where 100000 is a whole dimension,
 * and stores the coordinates that buildPaths reads, so update must run first.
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

public class RightArrow extends Geometry {

	private double adj1 = 50000.0;

	private double adj2 = 50000.0;

	private double x2;

	private double y2;

	private double x1;

	private double y1;

	private double maxAdj2;

	public RightArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RightArrow() {

	}

	public RightArrow(Map<String, Double> adj) {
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
	}

	@Override
	public void update() {
		// Head length is measured against the shorter side, so this cap lets dx1 reach exactly the
		// full width. If the shorter side is zero, the division yields infinity or NaN.
		maxAdj2 = width * 100000E0 / Math.min(width, height);
		double adj1Val = adj1 < 0 ? 0 : adj1 > 100000E0 ? 100000E0
				: adj1;
		double adj2Val = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2
				: adj2;
		// Example with width 200, height 100 and the defaults: dx1 is 50 and dy1 is 25, so x1 is
		// 150 and the shaft runs from y1 25 to y2 75.
		double dx1 = Math.min(width, height) * adj2Val
				/ 100000E0;
		double dy1 = height * adj1Val / 200000E0;
		x1 = width + 0 - dx1;
		y1 = height / 2 + 0 - dy1;
		y2 = height / 2 + dy1 - 0;
		x2 = y1 * dx1
				/ (height / 2) + x1;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<>();

		CommonPath cp = new CommonPath();
		// The path runs along the shaft top, up the head base to the top edge, to the tip at
		// mid-right, then back along the shaft bottom.
		cp.addCommand(new MoveTo(0.0, y1));
		cp.addCommand(new LineTo(x1, y1));
		cp.addCommand(new LineTo(x1, 0.0));
		cp.addCommand(new LineTo(width, height / 2E0));
		cp.addCommand(new LineTo(x1, height));
		cp.addCommand(new LineTo(x1, y2));
		cp.addCommand(new LineTo(0.0, y2));
		cp.addCommand(new CloseCommand());
		result.add(cp);
		return result;
	}

}
