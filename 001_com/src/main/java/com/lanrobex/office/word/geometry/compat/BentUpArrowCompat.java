/*
 * Outlines a bent-up arrow as one closed nine-vertex polygon on a 21600 grid, with its tip on the
 * top edge and an arm reaching the left edge at the bottom. update turns the three adjustments
 * into the vertex coordinates that buildPaths reads, so it must run first. The constructors only
 * store adjustments.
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

public class BentUpArrowCompat extends GeometryCompat {

	private double adj1;
	private double adj2;
	private double adj3;
	private double leftX;
	private double rightX;
	private double topY;
	private double centerX;
	private double headRightX;
	private double headBaseY;

	public BentUpArrowCompat() {
		adj1 = 9257.0;
		adj2 = 18514.0;
		adj3 = 7200.0;
	}

	public BentUpArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BentUpArrowCompat(Map<String, Double> adjValues) {
		this();
		Double nAdj1 = adjValues.get("adj1");
		if (nAdj1 != null)
			adj1 = nAdj1.doubleValue();
		Double nAdj2 = adjValues.get("adj2");
		if (nAdj2 != null)
			adj2 = nAdj2.doubleValue();
		Double nAdj3 = adjValues.get("adj3");
		if (nAdj3 != null)
			adj3 = nAdj3.doubleValue();
	}

	@Override
	public List<CommonPath> buildPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(Double.valueOf(21600));
		path.setHeight(Double.valueOf(21600));
		path.addCommand(new MoveTo(centerX, 0.0));
		path.addCommand(new LineTo(leftX, topY));
		path.addCommand(new LineTo(headRightX, topY));
		path.addCommand(new LineTo(headRightX, headBaseY));
		path.addCommand(new LineTo(0.0, headBaseY));
		path.addCommand(new LineTo(0, 21600));
		path.addCommand(new LineTo(rightX, 21600));
		path.addCommand(new LineTo(rightX, topY));
		path.addCommand(new LineTo(21600, topY));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	protected void update() {
		leftX = adj1;
		rightX = adj2;
		topY = adj3;
		// centerX is the midpoint of adj1 and 21600, which places the tip midway between the two
		// vertices at height adj3. The defaults give 9257 / 2 + 10800 = 15428.5, which is 6171.5
		// from each side.
		centerX = 1.0 * (adj1) * (1.0 / 2.0) + 10800.0 - 0.0;
		// headRightX lies as far right of adj1 as 21600 lies right of adj2. The defaults give 9257
		// + 3086 = 12343.
		headRightX = adj1 + 21600.0 - adj2;
		double part16 = 1.0 * (adj2 + adj3 - 0.0) * (1.0 / 2.0);
		double part14 = 1.0 * (adj2) * (2.0 / 1.0) + 0.0 - 21600.0;
		double part2 = 21600.0 * (leftX) / (rightX);
		double part3 = 21600.0 * (centerX) / (rightX);
		// This scales headRightX by 21600 / adj2; the defaults give 21600 * 12343 / 18514 ≈
		// 14400.4. An adj2 of 0 gives an infinite or NaN result, because this is double division.
		headBaseY = 21600.0 * (headRightX) / (rightX);
		double part6 = 21600.0 * (part16) / (rightX);
		double part7 = 0.0 + (0.500 * (adj2));
		double part8 = ((headRightX) + 0 - (centerX)) * topY / (leftX + 0 - centerX);

	}
}
