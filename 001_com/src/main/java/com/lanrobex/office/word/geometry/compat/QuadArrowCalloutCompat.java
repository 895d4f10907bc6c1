/*
 * Draws a four-way arrow callout, a central box with an arrowhead on each side, as one closed
 * 32-point path in a 21600 by 21600 box. update copies the four adjust values and forms 21600
 * minus each of them. buildPaths uses the plain values on the top and left and the complements on
 * the bottom and right, so the outline is symmetric about both centre lines.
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

public class QuadArrowCalloutCompat extends GeometryCompat {

	public QuadArrowCalloutCompat() {
		// With these defaults, the box spans 5400 to 16200 on both axes and each neck spans 9450
		// to 12150. Each head base lies 2700 in from its edge and runs from 8100 to 13500.
		adj1 = 5400;
		adj2 = 8100;
		adj3 = 2700;
		adj4 = 9450;
	}

	public QuadArrowCalloutCompat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public QuadArrowCalloutCompat(Map<String, Double> map) {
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
		value = map.get("adj4");
		if (value != null)
			adj4 = value;
	}

	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;

	private double adjustOne;
	private double complementFour;
	private double adjustTwo;
	private double adjustThree;
	private double complementTwo;
	private double adjustFour;
	private double complementOne;
	private double complementThree;

	@Override
	protected void update() {

		adjustOne = adj1;

		adjustTwo = adj2;

		adjustThree = adj3;

		adjustFour = adj4;

		// Each complement mirrors its adjust value about 10800; adj2 = 8100 gives 13500, the far
		// end of the top head base.
		complementTwo = 21600 - adj2;

		complementFour = 21600 - adj4;
               
		double b0 = adj1 + 21600 - 0;
		double b1 = 0 + b0 * 1d / 2d;

		complementOne = 21600 - adj1;

		complementThree = 21600 - adj3;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		// Tracing starts at the box's top-left corner and does the top arm first, then the right,
		// bottom and left arms. Each arm is a neck side, a head base, the tip on the edge's
		// midpoint, then the other base end and neck side.
		path.addCommand(new MoveTo(adjustOne, adjustOne));

		path.addCommand(new LineTo(adjustFour, adjustOne));

		path.addCommand(new LineTo(adjustFour, adjustThree));

		path.addCommand(new LineTo(adjustTwo, adjustThree));

		path.addCommand(new LineTo(10800d, 0d));

		path.addCommand(new LineTo(complementTwo, adjustThree));

		path.addCommand(new LineTo(complementFour, adjustThree));

		path.addCommand(new LineTo(complementFour, adjustOne));

		path.addCommand(new LineTo(complementOne, adjustOne));

		path.addCommand(new LineTo(complementOne, adjustFour));

		path.addCommand(new LineTo(complementThree, adjustFour));

		path.addCommand(new LineTo(complementThree, adjustTwo));

		// The right tip sits at half height on the right edge. The top, bottom and left tips also
		// sit at the midpoints of their edges.
		path.addCommand(new LineTo(21600d, 10800d));

		path.addCommand(new LineTo(complementThree, complementTwo));

		path.addCommand(new LineTo(complementThree, complementFour));

		path.addCommand(new LineTo(complementOne, complementFour));

		path.addCommand(new LineTo(complementOne, complementOne));

		path.addCommand(new LineTo(complementFour, complementOne));

		path.addCommand(new LineTo(complementFour, complementThree));

		path.addCommand(new LineTo(complementTwo, complementThree));

		path.addCommand(new LineTo(10800d, 21600d));

		path.addCommand(new LineTo(adjustTwo, complementThree));

		path.addCommand(new LineTo(adjustFour, complementThree));

		path.addCommand(new LineTo(adjustFour, complementOne));

		path.addCommand(new LineTo(adjustOne, complementOne));

		path.addCommand(new LineTo(adjustOne, complementFour));

		path.addCommand(new LineTo(adjustThree, complementFour));

		path.addCommand(new LineTo(adjustThree, complementTwo));

		path.addCommand(new LineTo(0d, 10800d));

		path.addCommand(new LineTo(adjustThree, adjustTwo));

		path.addCommand(new LineTo(adjustThree, adjustFour));

		path.addCommand(new LineTo(adjustOne, adjustFour));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
