/*
 * Draws a four-way arrow as one closed 24-point path in a 21600 by 21600 box: four shafts meet in
 * a cross at the centre, and each ends in a head at the box edge. update stores the adjust values
 * and their complements 21600 - adj. buildPaths uses those pairs to mirror every point across both
 * centre lines.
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

public class QuadArrowCompat extends GeometryCompat {

	public QuadArrowCompat() {
		// With these defaults, the top head base runs from 6480 to 15120 at y = 4320. The shaft
		// sides are at 8640 and 12960, which are also the inner corners of the cross on each axis.
		adj1 = 6480;
		adj2 = 8640;
		adj3 = 4320;
	}

	public QuadArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public QuadArrowCompat(Map<String, Double> map) {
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

	private double adjustOne;
	private double adjustTwo;
	private double adjustThree;
	private double complementOne;
	private double complementTwo;
	private double complementThree;

	@Override
	protected void update() {

		adjustOne = adj1;

		adjustTwo = adj2;

		adjustThree = adj3;

		// complementOne, complementTwo and complementThree are 15120, 12960 and 17280 with the
		// defaults.
		complementOne = 21600 - adj1;

		complementTwo = 21600 - adj2;

		complementThree = 21600 - adj3;

		double b0 = adj1 + 0 - 0x2A30;
		double b1 = adj2 + 0 - 0x2A30;
		b1 *= adj3;
		b1 /= b0;
		b1 = 21600 - b1;
	}

	@Override
	public List<CommonPath> buildPaths() {

		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		// Tracing begins at the top tip and then visits the left, bottom and right tips in turn.
		// In every quarter, adjustThree or complementThree gives the head base line and adjustTwo
		// or complementTwo the shaft sides.
		path.addCommand(new MoveTo(10800d, 0d));

		path.addCommand(new LineTo(adjustOne, adjustThree));

		path.addCommand(new LineTo(adjustTwo, adjustThree));

		path.addCommand(new LineTo(adjustTwo, adjustTwo));

		path.addCommand(new LineTo(adjustThree, adjustTwo));

		path.addCommand(new LineTo(adjustThree, adjustOne));

		path.addCommand(new LineTo(0d, 10800d));

		path.addCommand(new LineTo(adjustThree, complementOne));

		path.addCommand(new LineTo(adjustThree, complementTwo));

		path.addCommand(new LineTo(adjustTwo, complementTwo));

		path.addCommand(new LineTo(adjustTwo, complementThree));

		path.addCommand(new LineTo(adjustOne, complementThree));

		path.addCommand(new LineTo(10800d, 21600d));

		path.addCommand(new LineTo(complementOne, complementThree));

		path.addCommand(new LineTo(complementTwo, complementThree));

		path.addCommand(new LineTo(complementTwo, complementTwo));

		path.addCommand(new LineTo(complementThree, complementTwo));

		path.addCommand(new LineTo(complementThree, complementOne));

		path.addCommand(new LineTo(21600d, 10800d));

		path.addCommand(new LineTo(complementThree, adjustOne));

		path.addCommand(new LineTo(complementThree, adjustTwo));

		path.addCommand(new LineTo(complementTwo, adjustTwo));

		path.addCommand(new LineTo(complementTwo, adjustThree));

		path.addCommand(new LineTo(complementOne, adjustThree));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
