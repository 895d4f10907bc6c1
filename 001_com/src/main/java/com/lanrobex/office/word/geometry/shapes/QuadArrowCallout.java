/*
 * Describes a rectangular callout body with an arrow pointing out of the middle of each of its
 * four sides, drawn as one closed outline. The four adjust values use units where 100000 equals
 * the full measured dimension. update clamps them, turns them into coordinates and stores those in
 * the fields. buildPaths only reads those fields, so update must run after width and height are
 * set and before buildPaths. All four arrows share the same shaft half-thickness, head half-width
 * and head length, so the shape is symmetric about both centre lines.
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

public class QuadArrowCallout extends Geometry {
	/**
	 * These defaults are kept as given until update clamps them, so out-of-range values survive
	 * construction.
	 */
	private double adj1 = 18515.0;

	private double adj2 = 18515.0;

	private double adj3 = 18515.0;

	private double adj4 = 48123.0;

	private double a1;

	private double maxAdj1;

	private double x8;

	private double y3;

	private double ah;

	private double x2;

	private double y2;

	private double x4;

	private double x3;

	private double maxAdj4;

	private double maxAdj3;

	private double y6;

	private double y5;

	private double y4;

	private double x7;

	private double x5;

	private double x6;

	private double y7;

	private double y8;

	public QuadArrowCallout(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public QuadArrowCallout() {

	}

	/**
	 * Keys other than adj1 to adj4 are ignored and a missing key keeps its default; a null map
	 * throws NullPointerException at the first get.
	 */
	public QuadArrowCallout(Map<String, Double> adj) {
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
		// clamp the adjust values to their allowed ranges
		double adj2Val = adj2 < 0 ? 0
				: adj2 > 50000 ? 50000 : adj2;
		// Shaft thickness may be at most twice adj2, so dx2 never exceeds dx1 and the shaft is
		// never wider than the arrowhead.
		maxAdj1 = 2 * adj2Val / 1;
		a1 = adj1 < 0 ? 0 : adj1 > maxAdj1 ? maxAdj1 : adj1;
		maxAdj3 = 50000 - adj2Val;
		double x = adj3 < 0 ? 0 : adj3 > maxAdj3 ? maxAdj3 : adj3;
		// This cap keeps the body plus two arrowhead lengths inside the shape: dx3 is then at most
		// half the width minus width*x/100000, so x2 stays at or right of ah because the width is
		// at least the shorter side.
		maxAdj4 = 100000 - 2 * x / 1;
		// The lower clamp to a1 keeps dx3 at least dx2, so the body is never narrower than the
		// shafts.
		double adj4Val = adj4 < a1 ? a1 : adj4 > maxAdj4 ? maxAdj4
				: adj4;
		// Example with width 200, height 100 and the defaults: adj2Val, a1 and x are all 18515 and
		// adj4Val is 48123. That gives dx1 and ah 18.515, dx2 9.2575, dx3 48.123 and dy3 24.0615.
		double dx1 = adj2Val * Math.min(width, height)
				/ 100000E0;
		ah = Math.min(width, height) * x
				/ 100000E0;
		double dx2 = Math.min(width, height) * a1
				/ 200000E0;
		double dx3 = width * adj4Val
				/ 200000E0;
		double dy3 = height * adj4Val
				/ 200000E0;
		{
			// Continuing the example: x2 51.877 and x7 148.123 bound the body, x3 81.485 and x6
			// 118.515 the head base, x4 90.7425 and x5 109.2575 the shaft, and x8 is 181.485.
			x8 = width - ah;
			x2 = width / 2 + 0 - dx3;
			x7 = dx3 + width / 2 - 0;
			x3 = width / 2 + 0 - dx1;
			x6 = dx1 + width / 2 - 0;
			x4 = width / 2 + 0 - dx2;
			x5 = dx2 + width / 2 - 0;
		}
		{
			y8 = height - ah;
			y2 = height / 2 + 0 - dy3;
			y7 = dy3 + height / 2 - 0;
			y3 = height / 2 + 0 - dx1;
			y6 = dx1 + height / 2 - 0;
			y4 = height / 2 + 0 - dx2;
			y5 = dx2 + height / 2 - 0;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<>();
		{
			CommonPath cp = new CommonPath();
			// The outline starts at the left arrow tip and goes clockwise past the top, right and
			// bottom tips. Each arrow is traced as shaft side, head base, tip, head base, shaft
			// side.
			cp.addCommand(new MoveTo(0.0, height / 2E0));
			cp.addCommand(new LineTo(ah, y3));
			cp.addCommand(new LineTo(ah, y4));
			cp.addCommand(new LineTo(x2, y4));
			cp.addCommand(new LineTo(x2, y2));
			cp.addCommand(new LineTo(x4, y2));
			cp.addCommand(new LineTo(x4, ah));
			cp.addCommand(new LineTo(x3, ah));
			cp.addCommand(new LineTo(width / 2E0, 0.0));
			cp.addCommand(new LineTo(x6, ah));
			cp.addCommand(new LineTo(x5, ah));
			cp.addCommand(new LineTo(x5, y2));
			cp.addCommand(new LineTo(x7, y2));
			cp.addCommand(new LineTo(x7, y4));
			cp.addCommand(new LineTo(x8, y4));
			cp.addCommand(new LineTo(x8, y3));
			cp.addCommand(new LineTo(width, height / 2E0));
			cp.addCommand(new LineTo(x8, y6));
			cp.addCommand(new LineTo(x8, y5));
			cp.addCommand(new LineTo(x7, y5));
			cp.addCommand(new LineTo(x7, y7));
			cp.addCommand(new LineTo(x5, y7));
			cp.addCommand(new LineTo(x5, y8));
			cp.addCommand(new LineTo(x6, y8));
			cp.addCommand(new LineTo(width / 2E0,
					height));
			cp.addCommand(new LineTo(x3, y8));
			cp.addCommand(new LineTo(x4, y8));
			cp.addCommand(new LineTo(x4, y7));
			cp.addCommand(new LineTo(x2, y7));
			cp.addCommand(new LineTo(x2, y5));
			cp.addCommand(new LineTo(ah, y5));
			cp.addCommand(new LineTo(ah, y6));
			cp.addCommand(new CloseCommand());
			result.add(cp);
		}
		return result;
	}
}
