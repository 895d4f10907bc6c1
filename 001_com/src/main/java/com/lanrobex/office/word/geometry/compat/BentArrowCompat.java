/*
 * Outlines a bent arrow as one closed path on a 21600 grid, starting at the vertex (21600, 6079).
 * Two arcs bridge the straight segments. The constructors only store adj1 and adj2. update derives
 * the coordinates that buildPaths reads, so it has to run before buildPaths.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentArrowCompat extends GeometryCompat {

	private double adj1;
	private double adj2;
	private double shaftX;
	private double shaftBottomY;
	private double headTopY;
	private double headX;

	public BentArrowCompat() {
		adj1 = 15126.0;
		adj2 = 2912.0;
	}

	public BentArrowCompat(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public BentArrowCompat(Map<String, Double> adjValues) {
		this();
		Double nAdj1 = adjValues.get("adj1");
		if (nAdj1 != null)
			adj1 = nAdj1.doubleValue();
		Double nAdj2 = adjValues.get("adj2");
		if (nAdj2 != null)
			adj2 = nAdj2.doubleValue();
	}

	@Override
	public List<CommonPath> buildPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(Double.valueOf(21600));
		path.setHeight(Double.valueOf(21600));
		path.addCommand(new MoveTo(21600, 6079));
		path.addCommand(new LineTo(shaftX, 0.0));
		path.addCommand(new LineTo(shaftX, shaftBottomY));
		path.addCommand(new LineTo(12427.0, shaftBottomY));
		// This arc curves from the current point (12427, adj2) to (0, 12158). The second arcTo
		// returns from (headX, 12158) to (12427, headTopY) along the other edge.
		path.addCommand(arcTo(true, 12427.0, shaftBottomY, 0, 12158.0));
		path.addCommand(new LineTo(0, 21600));
		path.addCommand(new LineTo(headX, 21600));
		path.addCommand(new LineTo(headX, 12158.0));
		path.addCommand(arcTo(false, headX, 12158.0, 12427, headTopY));
		path.addCommand(new LineTo(shaftX, headTopY));
		path.addCommand(new LineTo(shaftX, 12158.0));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	protected void update() {
		// adj1 is the x shared by the vertices at (adj1, 0), (adj1, adj2), (adj1, headTopY) and
		// (adj1, 12158). headTopY mirrors adj2 below 12158. With the defaults, headTopY = 12158 -
		// 2912 = 9246 and headX = (9246 - 2912) * 32768 / 32059 ≈ 6474.1.
		shaftX = adj1;
		shaftBottomY = adj2;
		headTopY = 12158.0 - adj2;
		headX = (headTopY + 0.0 - adj2) * 32768.0 / 32059.0;
		double part17 = headX * 1.0 / 2.0;
		double part18 = (21600.0 - adj1) * adj2 / 6079.0 + adj1 - 0.0;

	}
}
