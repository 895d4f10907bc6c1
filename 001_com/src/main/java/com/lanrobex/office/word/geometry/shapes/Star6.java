/*
 * Computes and traces a six-point star in the inherited width-by-height box: update clamps adj and
 * fills the point fields, and buildPaths joins twelve of them into one closed outline, so update
 * must come first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Constructs the geometry of a six-point star autoshape.
 *
 */

public class Star6 extends Geometry {

	/**
	 * adj sets the inner radius in 50000ths of the outer one, clamped to 0..50000; hf widens only
	 * the horizontal outer radius, in 100000ths.
	 */
	private double adj = 28868;
	private double hf = 115470;

	private double sx1, sx2, sy1, sx3, sy2, sx4;
	private double x1, x2, y2;
	private double yAdj;

	public Star6(double adj, double hf) {
		this();
		this.adj = adj;
		this.hf = hf;
	}

	public Star6() {
	}

	public Star6(Map<String, Double> adjustments) {
		this();

		Double value = adjustments.get("adj");
		if (value != null) {
			adj = value;
		}

		value = adjustments.get("hf");
		if (value != null) {
			hf = value;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path1 = new CommonPath();

		// Outer tips sit at fixed heights of zero, a quarter, three quarters and the full height,
		// so only their x positions depend on hf.
		path1.addCommand(new MoveTo(x1, height / 4));
		path1.addCommand(new LineTo(sx2, sy1));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new LineTo(sx3, sy1));
		path1.addCommand(new LineTo(x2, height / 4));
		path1.addCommand(new LineTo(sx4, height / 2));
		path1.addCommand(new LineTo(x2, y2));
		path1.addCommand(new LineTo(sx3, sy2));
		path1.addCommand(new LineTo(width / 2, height));
		path1.addCommand(new LineTo(sx2, sy2));
		path1.addCommand(new LineTo(x1, y2));
		path1.addCommand(new LineTo(sx1, height / 2));
		path1.addCommand(new CloseCommand());

		paths.add(path1);

		return paths;
	}

	@Override
	public void update() {
		double adjustment = adj;
		if (adjustment < 0)
			adjustment = 0;
		else if (adjustment > 50000) {
			adjustment = 50000;
		}

		double wR = width / 2 * hf / 100000;
		// The vertical radius is not scaled, so the top and bottom tips touch the box edges.
		double hR = height / 2;

		double _3cd8 = Math.toRadians(30);

		x1 = 0 + width / 2 - wR * Math.cos(_3cd8);
		x2 = 0 + width / 2 + wR * Math.cos(_3cd8);
		y2 = height / 2 + height / 4 - 0;

		// With width 100, hf 115470 and adj 28868, wR is about 57.74 and swR about 33.33.
		double swR = wR * adjustment / 50000;
		double shR = hR * adjustment / 50000;

		double _a10b = swR * 1 / 2;

		sx1 = 0 + width / 2 - swR;
		sx2 = 0 + width / 2 - _a10b;
		sx3 = 0 + width / 2 + _a10b;
		sx4 = 0 + width / 2 + swR;
		// Upper and lower inner corners sit shR times sin 60 degrees from the centre, horizontally
		// at half of swR.
		sy1 = (0 + height / 2) - (shR * Math.sin(Math.toRadians(60)));
		sy2 = (0 + height / 2) + (shR * Math.sin(Math.toRadians(60)));

		yAdj = 0 + height / 2 - shR;
	}
}
