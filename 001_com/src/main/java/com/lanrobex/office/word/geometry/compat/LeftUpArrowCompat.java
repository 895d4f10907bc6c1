/*
 * Draws a closed outline with one arrowhead at the top and one at the left in a 21600 by 21600
 * box, as a single twelve-point path. update copies adj1, adj2 and adj3 and derives midpointX and
 * shaftEnd; buildPaths reads only those fields.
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

public class LeftUpArrowCompat extends GeometryCompat {

	public LeftUpArrowCompat() {
		// 0x4852 is 18514. With these defaults, midpointX is 10800 + 9257 / 2 = 15428.5 and
		// shaftEnd is 9257 + 21600 - 18514 = 12343.
		adj1 = 9257;
		adj2 = 0x4852;
		adj3 = 6171;
	}

	public LeftUpArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public LeftUpArrowCompat(Map<String, Double> map) {
		this();
		Double value = map.get("adj1");
		if (value != null)
			adj1 = value;
		value = map.get("adj2");
		if (value != null)
			adj2 = value;
		value = map.get("adj3");
		if (value != null)
			adj3 = value;
	}

	private double adj1;
	private double adj2;
	private double adj3;

	private double adjustThree;
	private double adjustOne;
	private double shaftEnd;
	private double adjustTwo;
	private double midpointX;

	@Override
	protected void update() {

		adjustThree = adj3;

		adjustOne = adj1;

		double b0 = adj1 * 1d / 2d;
		// 0x2A30 is 10800. midpointX is both the x of the top tip and the y of the left tip.
		midpointX = 0x2A30 + b0 - 0;

		// 0x5460 is 21600, so shaftEnd = adj1 + 21600 - adj2. It serves as both coordinates of the
		// inner corner (shaftEnd, shaftEnd).
		shaftEnd = adj1 + 0x5460 - adj2;

		adjustTwo = adj2;

		b0 = (adj2 + adj3 - 0) * 1d / 2d;
		double b1 = adj2 * 2d / 1d;

		b1 = 0 + b1 - 0x5460;

		double shaftOffset = shaftEnd + 0 - midpointX;
		double b2 = adj1 + 0 - midpointX;
		double pointXone = shaftOffset * adjustThree / b2;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		// Each point has a partner with x and y swapped, or lies on the diagonal itself, so the
		// top and left heads are mirror images. A change to one coordinate needs the matching
		// change in its partner.
		path.addCommand(new MoveTo(midpointX, 0d));

		path.addCommand(new LineTo(adjustOne, adjustThree));

		path.addCommand(new LineTo(shaftEnd, adjustThree));

		path.addCommand(new LineTo(shaftEnd, shaftEnd));

		path.addCommand(new LineTo(adjustThree, shaftEnd));

		path.addCommand(new LineTo(adjustThree, adjustOne));

		path.addCommand(new LineTo(0d, midpointX));

		path.addCommand(new LineTo(adjustThree, 21600d));

		path.addCommand(new LineTo(adjustThree, adjustTwo));

		path.addCommand(new LineTo(adjustTwo, adjustTwo));

		path.addCommand(new LineTo(adjustTwo, adjustThree));

		path.addCommand(new LineTo(21600d, adjustThree));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
