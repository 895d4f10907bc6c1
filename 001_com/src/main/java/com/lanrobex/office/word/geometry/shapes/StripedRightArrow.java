/*
 * Computes and traces a right arrow with two stripes in front of its shaft. update clamps both
 * adjustments and sets the shaft edges y1 and y2, the shaft start x4 and the head base x5.
 * buildPaths places the stripes and the arrow as three closed subpaths of one CommonPath, so
 * update must run first.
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
 * Constructs the geometry of a striped right-arrow autoshape.
 *
 */

public class StripedRightArrow extends Geometry {

	/**
	 * adj1 is the shaft thickness in 100000ths of the height, clamped to 0..100000; adj2 is the
	 * head length in 100000ths of the shorter side, clamped to 0..maxAdj2.
	 */
	private double adj1 = 50000;
	private double adj2 = 50000;

	private double x4, x5, x6, y1, y2;
	private double maxAdj2;

	public StripedRightArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public StripedRightArrow() {
	}

	public StripedRightArrow(Map<String, Double> adjustments) {
		this();

		Double value = adjustments.get("adj1");
		if (value != null) {
			adj1 = value;
		}

		value = adjustments.get("adj2");
		if (value != null) {
			adj2 = value;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path1 = new CommonPath();
		path1.addCommand(new MoveTo(0, y1));
		// Stripes are fixed fractions of the shorter side: with width 200 and height 100 they span
		// 0 to 3.125 and 6.25 to 12.5, and the shaft starts at 15.625.
		path1.addCommand(new LineTo(Math.min(width, height) / 32, y1));
		path1.addCommand(new LineTo(Math.min(width, height) / 32, y2));
		path1.addCommand(new LineTo(0, y2));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(Math.min(width, height) / 16, y1));
		path1.addCommand(new LineTo(Math.min(width, height) / 8, y1));
		path1.addCommand(new LineTo(Math.min(width, height) / 8, y2));
		path1.addCommand(new LineTo(Math.min(width, height) / 16, y2));
		path1.addCommand(new CloseCommand());

		path1.addCommand(new MoveTo(x4, y1));
		path1.addCommand(new LineTo(x5, y1));
		path1.addCommand(new LineTo(x5, 0));
		path1.addCommand(new LineTo(width, height / 2));
		path1.addCommand(new LineTo(x5, height));
		path1.addCommand(new LineTo(x5, y2));
		path1.addCommand(new LineTo(x4, y2));
		path1.addCommand(new CloseCommand());

		paths.add(path1);

		return paths;
	}

	@Override
	public void update() {
		// 84375 is 27/32 of 100000, so the head can be at most 27/32 of the width, which keeps x5
		// at or right of x4 (5/32 of the shorter side).
		maxAdj2 = 84375 * width / Math.min(width, height);

		double adjustment1 = adj1;
		if (adjustment1 < 0)
			adjustment1 = 0;
		else if (adjustment1 > 100000) {
			adjustment1 = 100000;
		}

		double adjustment2 = adj2;
		if (adjustment2 < 0)
			adjustment2 = 0;
		else if (adjustment2 > maxAdj2) {
			adjustment2 = maxAdj2;
		}

		x4 = Math.min(width, height) * 5 / 32;
		x5 = width + 0 - (adjustment2 * Math.min(width, height) / 100000);
		// Centres the shaft vertically: adj1 50000 with height 100 gives y1 25 and y2 75.
		y1 = height / 2 + 0 - (adjustment1 * height / 200000);
		y2 = height / 2 + (adjustment1 * height / 200000) - 0;
		x6 = 0 + width - ((adjustment1 * height / 200000) * (adjustment2 * Math
				.min(width, height) / 100000) / (height / 2));

	}
}
