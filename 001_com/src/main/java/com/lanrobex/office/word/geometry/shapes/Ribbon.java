/*
 * Describes a banner whose centre panel sits lower than its two notched ends, with curled folds
 * where they meet. adj1, clamped to 0..33333, sets the fold depth against the height. adj2,
 * clamped to 25000..75000, sets the centre panel width against the width. Both use units where
 * 100000 is the whole dimension. update fills the coordinate fields that buildPaths reads, so it
 * must run first. buildPaths returns three layers: an unstroked body fill, a darker unstroked fill
 * for the folded-under parts, and an unfilled stroked outline with fold lines.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Ribbon extends Geometry {
	private double adj1 = 16667.0;

	private double adj2 = 50000.0;

	private double y4;

	private double x3;

	private double x5;

	private double x9;

	private double x4;

	private double hR;

	private double x10;

	private double y1;

	private double y5;

	private double y6;

	private double y2;

	private double x2;

	private double x8;

	private double y3;

	private double x6;

	private double x7;

	public Ribbon(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Ribbon() {

	}

	/**
	 * A missing key keeps its default and other keys are ignored; values are clamped only later,
	 * in update.
	 */
	public Ribbon(Map<String, Double> adj) {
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
		double adj1Val = adj1 < 0 ? 0 : adj1 > 33333 ? 33333 : adj1;
		double adj2Val = adj2 < 25000 ? 25000 : adj2 > 75000 ? 75000
				: adj2;
		{
			// End notches reach in an eighth of the width from each side, and the curls use a
			// thirty-second of the width as their horizontal radius.
			x10 = width - width / 8E0;
			// Example with width 320, height 120 and the defaults: dx2 80 gives x2 80 and x9 240,
			// then x3 90, x8 230, x5 120, x6 200, x4 110, x7 210 and x10 280.
			double dx2 = adj2Val * width / 200000E0;
			x2 = width / 2 + 0 - dx2;
			x9 = dx2 + width / 2 - 0;
			x3 = x2 + width / 32 - 0;
			x8 = x9 + 0 - width / 32;
			x5 = x2 + width / 8 - 0;
			x6 = x9 + 0 - width / 8;
			x4 = x5 + 0 - width / 32;
			x7 = x6 + width / 32 - 0;
		}
		{
			// y2 is the fold depth and y1 half of it. The ends span from the top down to y4, which
			// lies y2 above the bottom, with their notch at y3. In the example y1 is about 10, y2
			// about 20, y4 about 100 and y3 about 50.
			y1 = height * adj1Val
					/ 200000E0;
			y2 = height * adj1Val
					/ 100000E0;
			y4 = height - y2;
			y3 = y4 * 1 / 2E0;
		}
		// vertical radius of the curled ends
		hR = height * adj1Val
				/ 400000E0;
		{
			// These are where the vertical panel edges meet their curls, one curl radius above the
			// bottom and above y2: about 115 and 15 in the example.
			y5 = height - hR;
			y6 = y2 - hR;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> result = new ArrayList<>();
		{
			CommonPath cp = new CommonPath();
			// The first layer fills the whole silhouette without a stroke, so the visible outline
			// comes only from the third layer.
			cp.setExtrusionOk(false);
			cp.setStroke(false);
			cp.addCommand(new MoveTo(0.0, 0.0));
			cp.addCommand(new LineTo(x4, 0.0));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 16200000.0,
					10800000.0));
			cp.addCommand(new LineTo(x3, y1));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 16200000.0,
					-10800000.0));
			cp.addCommand(new LineTo(x8, y2));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 5400000.0,
					-10800000.0));
			cp.addCommand(new LineTo(x7, y1));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 5400000.0,
					10800000.0));
			cp.addCommand(new LineTo(width, 0.0));
			cp.addCommand(new LineTo(x10, y3));
			cp.addCommand(new LineTo(width, y4));
			cp.addCommand(new LineTo(x9, y4));
			cp.addCommand(new LineTo(x9, y5));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 0.0, 5400000.0));
			cp.addCommand(new LineTo(x3, height));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 5400000.0,
					5400000.0));
			cp.addCommand(new LineTo(x2, y4));
			cp.addCommand(new LineTo(0.0, y4));
			cp.addCommand(new LineTo(width / 8, y3));
			cp.addCommand(new CloseCommand());
			result.add(cp);
		}
		{
			CommonPath cp = new CommonPath();
			cp.setExtrusionOk(false);
			cp.setFill(CommonPath.Fill.DarkenLess);
			cp.setStroke(false);
			// The second layer fills the two folded-under pieces between the centre panel and each
			// end, one closed subpath per side, with the DarkenLess fill.
			cp.addCommand(new MoveTo(x5, hR));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 0.0, 5400000.0));
			cp.addCommand(new LineTo(x3, y1));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 16200000.0,
					-10800000.0));
			cp.addCommand(new LineTo(x5, y2));
			cp.addCommand(new CloseCommand());
			cp.addCommand(new MoveTo(x6, hR));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 10800000.0,
					-5400000.0));
			cp.addCommand(new LineTo(x8, y1));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 16200000.0,
					10800000.0));
			cp.addCommand(new LineTo(x6, y2));
			cp.addCommand(new CloseCommand());
			result.add(cp);
		}
		{
			CommonPath cp = new CommonPath();
			cp.setExtrusionOk(false);
			cp.setFill(CommonPath.Fill.None);
			// The third layer repeats the first outline with no fill, then adds open subpaths for
			// the fold lines at x5 and x6 and the panel edges at x2 and x9.
			cp.addCommand(new MoveTo(0.0, 0.0));
			cp.addCommand(new LineTo(x4, 0.0));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 16200000.0,
					10800000.0));
			cp.addCommand(new LineTo(x3, y1));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 16200000.0,
					-10800000.0));
			cp.addCommand(new LineTo(x8, y2));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 5400000.0,
					-10800000.0));
			cp.addCommand(new LineTo(x7, y1));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 5400000.0,
					10800000.0));
			cp.addCommand(new LineTo(width, 0.0));
			cp.addCommand(new LineTo(x10, y3));
			cp.addCommand(new LineTo(width, y4));
			cp.addCommand(new LineTo(x9, y4));
			cp.addCommand(new LineTo(x9, y5));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 0.0, 5400000.0));
			cp.addCommand(new LineTo(x3, height));
			cp.addCommand(new ArcToCommand(
					width / 32, hR, 5400000.0,
					5400000.0));
			cp.addCommand(new LineTo(x2, y4));
			cp.addCommand(new LineTo(0.0, y4));
			cp.addCommand(new LineTo(width / 8, y3));
			cp.addCommand(new CloseCommand());
			cp.addCommand(new MoveTo(x5, hR));
			cp.addCommand(new LineTo(x5, y2));
			cp.addCommand(new MoveTo(x6, y2));
			cp.addCommand(new LineTo(x6, hR));
			cp.addCommand(new MoveTo(x2, y4));
			cp.addCommand(new LineTo(x2, y6));
			cp.addCommand(new MoveTo(x9, y6));
			cp.addCommand(new LineTo(x9, y4));
			result.add(cp);
		}
		return result;
	}
}
