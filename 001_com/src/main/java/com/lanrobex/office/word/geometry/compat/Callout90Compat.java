/*
 * Builds a callout in a 21600 by 21600 coordinate box as two paths: an unfilled leader line whose
 * ends come straight from the four adjust values, and a box outline with stroke switched off. The
 * constructors set the defaults first, then overwrite them from arguments or from whichever keys
 * adj1 to adj4 a map holds. update copies the adjust values into the line fields that buildPaths
 * reads, so until update runs the line goes from (0, 0) to (0, 0).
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

public class Callout90Compat extends GeometryCompat {

	public Callout90Compat() {
		adj1 = -1800;
		adj2 = 24300;
		adj3 = -1800;
		adj4 = 4050;
	}
	
	public Callout90Compat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * Keys missing from the map keep the defaults from the no-argument constructor, so an empty
	 * map gives the default callout.
	 */
	public Callout90Compat(Map<String, Double> map) {
		this();
		Double value = map.get("adj1");
		if (value != null) adj1 = value;
		value = map.get("adj2");
		if (value != null) adj2 = value;
		value = map.get("adj3");
		if (value != null) adj3 = value;
		value = map.get("adj4");
		if (value != null) adj4 = value;
	}

	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;

	private double lineStartX;
	private double lineStartY;
	private double lineEndX;
	private double lineEndY;

	@Override
	protected void update() {

		lineStartX = adj1;

		lineStartY = adj2;

		lineEndX = adj3;

		lineEndY = adj4;

	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		path.addCommand(new MoveTo(lineStartX, lineStartY));

		path.addCommand(new LineTo(lineEndX, lineEndY));

		path.setFill(CommonPath.Fill.None);
		list.add(path);

		// A fresh CommonPath is made here, so the None fill set on the leader line does not apply
		// to the box.
		path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		path.addCommand(new MoveTo(0d, 0d));

		path.addCommand(new LineTo(21600d, 0d));

		path.addCommand(translatePoint(21600d, 0d, 0d, 21600d));

		path.addCommand(new LineTo(0d, 21600d));

		path.setStroke(false);

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
