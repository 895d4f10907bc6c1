/*
 * Computes and traces a sun: eight triangular rays and a central ellipse in one CommonPath. update
 * clamps adj, derives ray corners as 100000ths of the box from the ellipse size, scales them to
 * width and height, and stores them in fields; buildPaths reads those fields, so update must run
 * first. Each ray is a closed triangle from a tip to two base corners, and the ellipse comes last
 * as one arc starting at its left edge.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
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
 * Constructs the geometry of a sun autoshape.
 *
 */
public class Sun extends Geometry {

	/**
	 * adj is the gap from the box's left edge to the ellipse, in 100000ths of the width, clamped
	 * to 12500..46875 in update; a larger value shrinks the ellipse.
	 */
	private double adj = 25000;

	private double x10, y10, x12, y12, x13, y13, x14, y14, x15, y15, x16,
			y16, x17, y17, x18, y18, x19;

	private double x9, y9, wR, hR;

	private double x8, y8, ox1, oy1, ox2, oy2;

	public Sun(double adj) {
		this();
		this.adj = adj;
	}

	public Sun() {
	}

	public Sun(Map<String, Double> adjustments) {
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
		// Right ray: tip at the right-edge midpoint, base corners at x15 between y18 and y14.
		path1.addCommand(new MoveTo(width, height / 2));
		path1.addCommand(new LineTo(x15, y18));
		path1.addCommand(new LineTo(x15, y14));
		path1.addCommand(new CloseCommand());

		// Diagonal ray tips at the ox and oy values are fixed fractions of the box and do not
		// depend on adj.
		path1.addCommand(new MoveTo(ox1, oy1));
		path1.addCommand(new LineTo(x16, y13));
		path1.addCommand(new LineTo(x17, y12));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(width / 2, 0));
		path1.addCommand(new LineTo(x18, y10));
		path1.addCommand(new LineTo(x14, y10));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(ox2, oy1));
		path1.addCommand(new LineTo(x13, y12));
		path1.addCommand(new LineTo(x12, y13));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(0, height / 2));
		path1.addCommand(new LineTo(x10, y14));
		path1.addCommand(new LineTo(x10, y18));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(ox2, oy2));
		path1.addCommand(new LineTo(x12, y17));
		path1.addCommand(new LineTo(x13, y16));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(width / 2, height));
		path1.addCommand(new LineTo(x14, y15));
		path1.addCommand(new LineTo(x18, y15));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(ox1, oy2));
		path1.addCommand(new LineTo(x17, y16));
		path1.addCommand(new LineTo(x16, y17));
		path1.addCommand(new CloseCommand());

		// x19 equals width / 2 minus wR, the ellipse's left edge, so the arc starts on the ellipse
		// itself.
		path1.addCommand(new MoveTo(x19, height / 2));
		path1.addCommand(new ArcToCommand(wR, hR, 10800000, 21600000));
		path1.addCommand(new CloseCommand());

		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		double adjustment = adj;
		if (adjustment < 12500)
			adjustment = 12500;
		else if (adjustment > 46875) {
			adjustment = 46875;
		}

		// the following values are fractions (of 100000) of the width and height
		double innerRadius = 50000 - adjustment;

		// 30274 / 32768 and 12540 / 32768 approximate cos and sin of 22.5 degrees
		double cosOffset = 30274 * innerRadius / 32768;
		// With adj 25000, innerRadius is 25000, cosOffset about 23097 and sinOffset about 9567.
		double sinOffset = 12540 * innerRadius / 32768;
		double cosFar = 50000 + cosOffset - 0;
		double sinFar = 50000 + sinOffset - 0;

		// 23170 / 32768 approximates cos of 45 degrees
		double diagOffset = 23170 * innerRadius / 32768;
		double diagFar = 50000 + diagOffset - 0;
		double diagNear = 50000 - diagOffset;

		// adj 25000 gives rayNear1 about 20177, so with width 100 the left ray base is at about
		// 20.18, outside the ellipse's left edge at 25.
		double rayNear1 = (50000 - cosOffset) * 3 / 4;
		double rayNear2 = (50000 - sinOffset) * 3 / 4;
		double rayEdge1 = 3662 + rayNear1 - 0;
		double rayEdge2 = 3662 + rayNear2 - 0;
		// rayEdge3 and its mirror rayFarEdge3 give the base corners of the top and bottom rays:
		// with adj 25000, about 42825 and 57175, centred on 50000.
		double rayEdge3 = rayNear2 + 12500 - 0;
		// Each far value is 100000 minus a near value, mirroring the ray across the centre.
		double rayFar1 = 100000 - rayNear1;
		double rayFarEdge1 = 100000 - rayEdge1;
		double rayFarEdge2 = 100000 - rayEdge2;
		double rayFarEdge3 = 100000 - rayEdge3;

		ox1 = width * 18436 / 21600;
		oy1 = height * 3163 / 21600;
		ox2 = width * 3163 / 21600;
		oy2 = height * 18436 / 21600;

		x8 = width * diagFar / 100000;
		x9 = width * diagNear / 100000;
		x10 = width * rayNear1 / 100000;
		x12 = width * rayEdge1 / 100000;
		x13 = width * rayEdge2 / 100000;
		x14 = width * rayEdge3 / 100000;
		x15 = width * rayFar1 / 100000;
		x16 = width * rayFarEdge1 / 100000;
		x17 = width * rayFarEdge2 / 100000;
		x18 = width * rayFarEdge3 / 100000;
		x19 = adjustment * width / 100000;

		wR = width * innerRadius / 100000;
		hR = height * innerRadius / 100000;

		y8 = height * diagFar / 100000;
		y9 = height * diagNear / 100000;
		y10 = height * rayNear1 / 100000;
		y12 = height * rayEdge1 / 100000;
		y13 = height * rayEdge2 / 100000;
		y14 = height * rayEdge3 / 100000;
		y15 = height * rayFar1 / 100000;
		y16 = height * rayFarEdge1 / 100000;
		y17 = height * rayFarEdge2 / 100000;
		y18 = height * rayFarEdge3 / 100000;
	}

}
