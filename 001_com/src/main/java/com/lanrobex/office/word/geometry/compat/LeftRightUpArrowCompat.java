/*
 * Draws a closed arrow outline with heads pointing up, left and right inside a 21600 by 21600 box,
 * as a single seventeen-point path. update derives the coordinates from the three adjust values
 * and scales several of them by 21600 / (21600 - adj1). buildPaths only reads those fields, so it
 * depends on update having run.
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

public class LeftRightUpArrowCompat extends GeometryCompat {

	public LeftRightUpArrowCompat() {
		adj1 = 6480;
		adj2 = 8640;
		adj3 = 6171;

	}

	public LeftRightUpArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public LeftRightUpArrowCompat(Map<String, Double> map) {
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

	private double leftShaft;
	private double rightShaft;
	private double rightShaftTop;
	private double shaftTop;
	private double complementAdjustTwo;
	private double complementAdjustOne;
	private double scaledConstant;
	private double scaledLeft;
	private double scaledComplement;
	private double scaledRight;
	private double scaledShaftTop;

	@Override
	protected void update() {

		leftShaft = adj1;

		rightShaft = adj2;

		shaftTop = adj3;

		// Four of the scaled values below divide by complementAdjustOne. With adj1 = 21600, double
		// arithmetic then gives infinity or NaN and throws no exception.
		complementAdjustOne = 21600 - adj1;

		complementAdjustTwo = 21600 - adj2;

		// With the defaults, complementAdjustOne is 15120, so scaledLeft is about 9257.1,
		// scaledRight about 12342.9 and scaledShaftTop about 4319.7.
		scaledLeft = leftShaft * 21600 / complementAdjustOne;

		scaledRight = rightShaft * 21600 / complementAdjustOne;

		scaledShaftTop = shaftTop * complementAdjustOne / 21600;

		// 233280000 is 10800 times 21600, so 10800 is scaled the same way as scaledLeft. With the
		// defaults this gives about 15428.6, the y of both side arrow tips.
		scaledConstant = 233280000d / complementAdjustOne;

		scaledComplement = complementAdjustTwo * 21600 / complementAdjustOne;

		// rightShaftTop mirrors scaledShaftTop across the box, about 17280.3 with the defaults, so
		// the left and right heads match.
		rightShaftTop = 21600 - scaledShaftTop;

		double x5 = scaledLeft - scaledConstant;
		double y5 = 21600 - (scaledRight - scaledConstant) * scaledShaftTop / x5;

		x5 = leftShaft - 10800;
		y5 = (rightShaft - 10800) * shaftTop / x5;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		// The outline starts at the top tip, runs down the left side to the left tip, crosses the
		// bottom to the right tip and comes back up to the top head.
		path.addCommand(new MoveTo(10800d, 0d));

		path.addCommand(new LineTo(leftShaft, shaftTop));

		path.addCommand(new LineTo(rightShaft, shaftTop));

		path.addCommand(new LineTo(rightShaft, scaledRight));

		path.addCommand(new LineTo(scaledShaftTop, scaledRight));

		path.addCommand(new LineTo(scaledShaftTop, scaledLeft));

		path.addCommand(new LineTo(0d, scaledConstant));

		path.addCommand(new LineTo(scaledShaftTop, 21600d));

		path.addCommand(new LineTo(scaledShaftTop, scaledComplement));

		path.addCommand(new LineTo(rightShaftTop, scaledComplement));

		path.addCommand(new LineTo(rightShaftTop, 21600d));

		path.addCommand(new LineTo(21600d, scaledConstant));

		path.addCommand(new LineTo(rightShaftTop, scaledLeft));

		path.addCommand(new LineTo(rightShaftTop, scaledRight));

		path.addCommand(new LineTo(complementAdjustTwo, scaledRight));

		path.addCommand(new LineTo(complementAdjustTwo, shaftTop));

		path.addCommand(new LineTo(complementAdjustOne, shaftTop));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
