/*
 * Draws a trapezoid as one closed four-point path in a 21600 by 21600 box. The top edge spans the
 * full width, and the bottom edge is inset by adj1 from each side; update sets the two x values
 * that buildPaths reads.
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

public class TrapezoidCompat extends GeometryCompat {

	public TrapezoidCompat() {
		// With the default 5400, the bottom edge runs from 5400 to 16200.
		adj1 = 5400;
	}

	public TrapezoidCompat(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public TrapezoidCompat(Map<String, Double> map) {
		this();
		Double value = map.get("adj1");
		if (value != null)
			adj1 = value;
	}

	private double adj1;

	private double adjustOne;
	private double complementOne;

	@Override
	protected void update() {

		adjustOne = adj1;

		// complementOne mirrors adjustOne about x = 10800, which keeps the shape symmetric. An
		// adj1 above 10800 puts the bottom edge's left end to the right of its right end.
		complementOne = 21600 - adj1;

		double b0 = adj1 * 1d / 2d;
		b0 = 21600 - b0;

		b0 = adj1 + 21600 + 0;
		b0 = b0 / 2d;

		b0 = complementOne + 0;
		b0 = b0 / 2d;

		b0 = 466560000d / adj1;
		b0 = b0 * 1d / 2d;
		b0 = 21600 - b0;

		if (adj1 + 0 - 0x2A30 > 0) {
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		path.addCommand(new MoveTo(0d, 0d));

		path.addCommand(new LineTo(adjustOne, 21600d));

		path.addCommand(new LineTo(complementOne, 21600d));

		path.addCommand(new LineTo(21600d, 0d));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
