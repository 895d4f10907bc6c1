/*
 * Computes and traces an eight-point star in the inherited width-by-height box: update clamps adj
 * and fills the point fields, and buildPaths joins eight tips and eight inner corners into one
 * closed outline, so update must be called first.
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
 * Constructs the geometry of an eight-point star autoshape.
 *
 */
public class Star8 extends Geometry {

	/**
	 * adj is the inner radius in 50000ths of half the box, clamped to 0..50000; there is no hf or
	 * vf scale, so the four axis tips sit on the box edges.
	 */
	private double adj = 37500;

	private double sx1, sy1, sy2, sx2, sx3, sy3, sx4, sy4;

	private double x1, y1, x2, y2;

	private double yAdj;

	public Star8(double adj) {
		this();
		this.adj = adj;
	}

	public Star8() {
	}

	public Star8(Map<String, Double> adjustments) {
		this();

		Double value = adjustments.get("adj");
		if (value != null) {
			adj = value;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path1 = new CommonPath();

		// Sixteen vertices run from the left-edge midpoint through the top, right and bottom
		// midpoints, with a diagonal tip and inner corners between each pair.
		path1.addCommand(new MoveTo(0, height / 2));
		path1.addCommand(new LineTo(sx1, sy2));
		path1.addCommand(new LineTo(x1, y1));
		path1.addCommand(new LineTo(sx2, sy1));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new LineTo(sx3, sy1));
		path1.addCommand(new LineTo(x2, y1));
		path1.addCommand(new LineTo(sx4, sy2));
		path1.addCommand(new LineTo(width, height / 2));
		path1.addCommand(new LineTo(sx4, sy3));
		path1.addCommand(new LineTo(x2, y2));
		path1.addCommand(new LineTo(sx3, sy4));
		path1.addCommand(new LineTo(width / 2, height));
		path1.addCommand(new LineTo(sx2, sy4));
		path1.addCommand(new LineTo(x1, y2));
		path1.addCommand(new LineTo(sx1, sy3));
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

		double _3cd8 = Math.toRadians(45);

		// Diagonal tips lie on the box's ellipse at 45 degrees: with width 100, wR is about 35.36,
		// so x1 is about 14.64 and x2 about 85.36.
		double wR = width / 2 * Math.cos(_3cd8);
		x1 = 0 + width / 2 - wR;
		x2 = 0 + width / 2 + wR;

		double hR = height / 2 * Math.sin(_3cd8);
		y1 = 0 + height / 2 - hR;
		y2 = 0 + height / 2 + hR;

		// Measured from half the box, not from the diagonal radius: adj 37500 with width 100 gives
		// swR 37.5.
		double swR = width / 2 * adjustment / 50000;
		double shR = height / 2 * adjustment / 50000;

		double _5cd8 = 92388 * swR / 100000;
		double _5cd4 = 38268 * swR / 100000;
		double _5cd6 = 92388 * shR / 100000;
		double _5cd2 = 38268 * shR / 100000;

		sx1 = 0 + width / 2 - _5cd8;
		sx2 = 0 + width / 2 - _5cd4;
		sx3 = 0 + width / 2 + _5cd4;
		sx4 = 0 + width / 2 + _5cd8;

		sy1 = 0 + height / 2 - _5cd6;
		sy2 = 0 + height / 2 - _5cd2;
		sy3 = 0 + height / 2 + _5cd2;
		sy4 = 0 + height / 2 + _5cd6;

		yAdj = 0 + height / 2 - shR;
	}

}
