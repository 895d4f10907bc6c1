/*
 * Computes and traces a seven-point star in the inherited width-by-height box. update clamps adj
 * and places seven outer tips and seven inner corners around a centre lowered by the vf scale,
 * storing them in fields. buildPaths joins them, tip and corner alternately, into one closed
 * fourteen-vertex outline, so update must run first; before it, every point is 0.0.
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
 * Constructs the geometry of a seven-point star autoshape.
 *
 */
public class Star7 extends Geometry {

	/**
	 * adj is the inner radius in 50000ths of the outer radius, clamped to 0..50000; hf and vf
	 * scale the outer radius across and down, in 100000ths.
	 */
	private double adj = 34601;
	private double hf = 102572;
	private double vf = 105210;

	private double sx1, sy1, sy2, sx2, sx3, sy3, sx4, sx5, sy4, sx6;

	private double x1, x2, x3, x4, x5, x6, y1, y2, y3;

	private double yAdj;

	public Star7(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}

	public Star7() {
	}

	public Star7(Map<String, Double> adjustments) {
		this();

		Double value = adjustments.get("adj");
		if (value != null) {
			adj = value;
		}

		value = adjustments.get("hf");
		if (value != null) {
			hf = value;
		}

		value = adjustments.get("vf");
		if (value != null) {
			vf = value;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path1 = new CommonPath();
		// Starts at the left tip, climbs to the top tip at (width / 2, 0) and comes back along the
		// lower tips.
		path1.addCommand(new MoveTo(x1, y2));
		path1.addCommand(new LineTo(sx1, sy2));
		path1.addCommand(new LineTo(x2, y1));
		path1.addCommand(new LineTo(sx3, sy1));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new LineTo(sx4, sy1));
		path1.addCommand(new LineTo(x5, y1));
		path1.addCommand(new LineTo(sx6, sy2));
		path1.addCommand(new LineTo(x6, y2));
		path1.addCommand(new LineTo(sx5, sy3));
		path1.addCommand(new LineTo(x4, y3));
		path1.addCommand(new LineTo(width / 2, sy4));
		path1.addCommand(new LineTo(x3, y3));
		path1.addCommand(new LineTo(sx2, sy3));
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

		double hR = height / 2 * vf / 100000;

		// Same value as hR, so the top tip at _135 minus hR falls on y = 0.
		double _135 = height / 2 * vf / 100000;

		// Each factor is used in a mirrored pair, subtracted on the left of width / 2 and added on
		// the right, so the star is symmetric about the vertical centre line.
		double x1Val = 0 + width / 2 - wR * 97493 / 100000;
		x1 = x1Val;
		double x2Val = 0 + width / 2 - wR * 78183 / 100000;
		x2 = x2Val;
		double x3Val = 0 + width / 2 - wR * 43388 / 100000;
		x3 = x3Val;
		double x4Val = 0 + width / 2 + wR * 43388 / 100000;
		x4 = x4Val;
		double x5Val = 0 + width / 2 + wR * 78183 / 100000;
		x5 = x5Val;
		double x6Val = 0 + width / 2 + wR * 97493 / 100000;
		x6 = x6Val;

		double y1Val = 0 + _135 - hR * 62349 / 100000;
		y1 = y1Val;
		double y2Val = _135 + hR * 22252 / 100000 - 0;
		y2 = y2Val;
		double y3Val = _135 + hR * 90097 / 100000 - 0;
		y3 = y3Val;

		// With width 100, hf 102572 and adj 34601, wR is about 51.29 and swR about 35.49.
		double swR = wR * adjustment / 50000;
		double shR = hR * adjustment / 50000;

		double _a10b = swR * 97493 / 100000;
		double _a10c = swR * 78183 / 100000;
		double _a10d = swR * 43388 / 100000;

		sx1 = 0 + width / 2 - _a10b;
		sx2 = 0 + width / 2 - _a10c;
		sx3 = 0 + width / 2 - _a10d;
		sx4 = 0 + width / 2 + _a10d;
		sx5 = 0 + width / 2 + _a10c;
		sx6 = 0 + width / 2 + _a10b;

		double _4cd8 = shR * 90097 / 100000;
		double _4cd4 = shR * 22252 / 100000;
		double _4cd2 = shR * 62349 / 100000;

		// sy1 and sy2 lie above the centre and sy3 and sy4 below it, sy4 being the bottom inner
		// corner on the centre line.
		sy1 = 0 + _135 - _4cd8;
		sy2 = 0 + _135 - _4cd4;
		sy3 = 0 + _135 + _4cd2;
		sy4 = _135 + shR - 0;

		yAdj = 0 + _135 - shR;
	}

}
