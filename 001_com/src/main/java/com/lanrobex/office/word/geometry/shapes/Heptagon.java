/*
 * Builds a seven-sided polygon with its apex at the top centre and the other six vertices placed
 * symmetrically from fixed fractions of half the width and half the height. hf and vf scale those
 * halves in 100000ths. update turns them into vertex coordinates and buildPaths joins the vertices
 * with straight lines, so update must run first.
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

public class Heptagon extends Geometry{
	/**
	 * The defaults scale the half-width and half-height slightly above 1. With them, xL comes to
	 * about width/2 and yB to about height, so the outer side vertices and the bottom edge touch
	 * the box.
	 */
	private double hf = 102572, vf = 105210;
	private double topLeftX, upperLeftX, lowerLeftX, lowerRightX, upperRightX, topRightX,
			upperY, middleY, lowerY, textBottom;

	public Heptagon(double hf, double vf) {
		this();
		this.hf = hf;
		this.vf = vf;
	}

	public Heptagon() {
	}
	
	/**
	 * Only keys that are present with non-null values override the defaults.
	 */
	public Heptagon(Map<String, Double> av) {
		this();
		Double hfTemp = av.get("hf");
		if (hfTemp != null)
			this.hf = hfTemp;
		Double vfTemp = av.get("vf");
		if (vfTemp != null)
			this.vf = vfTemp;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(topLeftX, middleY));
		path.addCommand(new LineTo(upperLeftX, upperY));
		path.addCommand(new LineTo(width / 2.0, 0));
		path.addCommand(new LineTo(upperRightX, upperY));
		path.addCommand(new LineTo(topRightX, middleY));
		path.addCommand(new LineTo(lowerRightX, lowerY));
		path.addCommand(new LineTo(lowerLeftX, lowerY));
		path.addCommand(new CloseCommand());
		
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		double widthAdj = width / 2.0 * hf / 100000.0;
		double heightAdj = height / 2.0 * vf / 100000.0;

		double yL = height / 2.0 * vf / 100000.0;

		double xL = widthAdj * 97493.0 / 100000.0;
		double xM = widthAdj * 78183.0 / 100000.0;
		double xS = widthAdj * 43388.0 / 100000.0;
		topLeftX = 0 + (width / 2.0) - xL;
		upperLeftX = 0 + (width / 2.0) - xM;
		lowerLeftX = 0 + (width / 2.0) - xS;
		lowerRightX = (width / 2.0) + xS - 0;
		upperRightX = (width / 2.0) + xM - 0;
		topRightX = (width / 2.0) + xL - 0;
		// Example with the defaults and a 200 by 200 box: yL is 105.21, so upperY is about 39.6,
		// middleY about 128.6 and lowerY about 200.
		double yT = 0 + yL - heightAdj * 62349.0 / 100000.0;
		double yM = yL + heightAdj * 22252.0 / 100000.0 - 0;
		double yB = yL + heightAdj * 90097.0 / 100000.0 - 0;
		upperY = yT;
		middleY = yM;
		lowerY = yB;
		textBottom = 0 + height - upperY;

	}
}
