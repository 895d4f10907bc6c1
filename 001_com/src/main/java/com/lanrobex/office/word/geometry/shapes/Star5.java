/*
 * Computes and traces a five-point star inside the width-by-height box inherited from Geometry.
 * update clamps the inner-radius adjustment, places five outer tips on an ellipse scaled by hf and
 * vf and five inner corners on a smaller concentric one, and stores them in fields. buildPaths
 * then joins them into one closed outline, so update must run first; before it, every point field
 * is 0.0.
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
 * Constructs the geometry of a five-point star autoshape.
 *
 */
public class Star5 extends Geometry {

	/**
	 * adj is the inner radius in 50000ths of the outer radius, clamped to 0..50000 in update, so
	 * 25000 puts the inner corners halfway out; hf and vf scale the outer radius across and down,
	 * in 100000ths.
	 */
	private double adj = 19098;
	private double hf = 105146;
	private double vf = 110557;

	private double sx1, sy1, sy2, sx2, sx3, sy3, sx4;
	private double x1, y1, x2, y2, x3, x4;
	private double yAdj;

	public Star5(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}

	public Star5() {
	}

	/**
	 * Keys missing from the map keep their defaults; a null map throws NullPointerException.
	 */
	public Star5(Map<String, Double> adjustments) {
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
		// Ten vertices alternate between outer tips and inner corners, from the left tip over the
		// top tip at (width / 2, 0) and round to the lower-left inner corner.
		path1.addCommand(new MoveTo(x1, y1));
		path1.addCommand(new LineTo(sx2, sy1));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new LineTo(sx3, sy1));
		path1.addCommand(new LineTo(x4, y1));
		path1.addCommand(new LineTo(sx4, sy2));
		path1.addCommand(new LineTo(x3, y2));
		path1.addCommand(new LineTo(width / 2, sy3));
		path1.addCommand(new LineTo(x2, y2));
		path1.addCommand(new LineTo(sx1, sy2));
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

		double _3cd8 = Math.toRadians(18);
		// Equals hR, so the centre sits hR below the top and the top tip lands on y = 0; with
		// height 100 and vf 110557 it is about 55.28.
		double _135 = height / 2 * vf / 100000;
		double _3cd4 = Math.toRadians(306);

		x1 = 0 + width / 2 - wR * Math.cos(_3cd8);
		x2 = 0 + width / 2 - wR * Math.cos(_3cd4);
		x3 = 0 + width / 2 + wR * Math.cos(_3cd4);
		x4 = 0 + width / 2 + wR * Math.cos(_3cd8);
		y1 = 0 + _135 - hR * Math.sin(_3cd8);
		// The sine of 306 degrees is negative, so y2 lies below the centre.
		y2 = 0 + _135 - hR * Math.sin(_3cd4);

		double swR = wR * adjustment / 50000;
		double shR = hR * adjustment / 50000;

		double _4cd8 = Math.toRadians(342);
		double _4cd4 = Math.toRadians(54);
		double _a6a0 = Math.cos(_4cd4);
		double _a6a2 = shR * Math.sin(_4cd4);
		double _a6a1 = swR * Math.cos(_4cd8);
		double _a6a3 = shR * Math.sin(_4cd8);

		sx1 = 0 + width / 2 - _a6a1;
		sx2 = 0 + width / 2 - swR * _a6a0;
		sx3 = 0 + width / 2 + swR * _a6a0;
		sx4 = 0 + width / 2 + _a6a1;
		sy1 = 0 + _135 - _a6a2;
		sy2 = 0 + _135 - _a6a3;
		sy3 = _135 + shR - 0;

		yAdj = 0 + _135 - shR;
	}
}
