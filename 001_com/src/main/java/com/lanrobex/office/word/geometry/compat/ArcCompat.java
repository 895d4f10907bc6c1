/*
 * Draws a circular arc and the pie wedge under it, with a coordinate space sized to just the arc's
 * bounding box. Every constructor stores the adjustments and then calls update. update turns adj1
 * and adj2 into start and end angles, finds the box the arc covers on a unit circle, scales that
 * box by 21600 and fills the public coordinate fields. buildPaths reads those fields and emits two
 * paths: a stroked arc with no fill, and a second unstroked path that repeats the arc, runs a line
 * to the circle centre and closes.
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

public class ArcCompat extends GeometryCompat {

	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;
	private double adj5;
	/**
	 * These are the width and height of the path coordinate space: the arc's unit bounding box
	 * times 21600.
	 */
	public double coordsizeW;
	public double coordsizeH;
	/**
	 * In each group, x1 to x4 are the left, top, right and bottom of the circle's square (centre ±
	 * 21600), x5 and x6 the start point, and x7 and x8 the end point. update gives both groups the
	 * same values.
	 */
	public double wr1_x1;
	public double wr1_x2;
	public double wr1_x3;
	public double wr1_x4;
	public double wr1_x5;
	public double wr1_x6;
	public double wr1_x7;
	public double wr1_x8;
	public double wr2_x1;
	public double wr2_x2;
	public double wr2_x3;
	public double wr2_x4;
	public double wr2_x5;
	public double wr2_x6;
	public double wr2_x7;
	public double wr2_x8;
	/**
	 * These hold the circle centre, which the wedge path lines back to before closing.
	 */
	public double l_x1;
	public double l_x2;

	public ArcCompat() {
		adj1 = -5898240.0;
		adj2 = 0.0;
		adj3 = 0.0;
		adj4 = 21600.0;
		adj5 = 21600.0;
		update();
	}

	public ArcCompat(double adj1, double adj2, double adj3, double adj4,
			double adj5) {
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		update();
	}

	public ArcCompat(Map<String, Double> adjValues) {
		// This constructor sets the same defaults directly because it does not chain to this().
		// Keys that are absent or null keep those defaults.
		adj1 = -5898240.0;
		adj2 = 0.0;
		adj3 = 0.0;
		adj4 = 21600.0;
		adj5 = 21600.0;
		Double nAdj1 = adjValues.get("adj1");
		if (nAdj1 != null)
			adj1 = nAdj1.doubleValue();
		Double nAdj2 = adjValues.get("adj2");
		if (nAdj2 != null)
			adj2 = nAdj2.doubleValue();
		Double nAdj3 = adjValues.get("adj3");
		if (nAdj3 != null)
			adj3 = nAdj3.doubleValue();
		Double nAdj4 = adjValues.get("adj4");
		if (nAdj4 != null)
			adj4 = nAdj4.doubleValue();
		Double nAdj5 = adjValues.get("adj5");
		if (nAdj5 != null)
			adj5 = nAdj5.doubleValue();
		update();
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();
		path0.setWidth(Double.valueOf(coordsizeW));
		path0.setHeight(Double.valueOf(coordsizeH));
		path0.setExtrusionOk(false);
		path0.setFill(CommonPath.Fill.None);
		path0.addCommand(new MoveTo(wr1_x5, wr1_x6));
		path0.addCommand(ellipticalArc(wr1_x1, wr1_x2, wr1_x3, wr1_x4, wr1_x5, wr1_x6,
				wr1_x7, wr1_x8, true));
		paths.add(path0);

		CommonPath path1 = new CommonPath();
		path1.setWidth(Double.valueOf(coordsizeW));
		path1.setHeight(Double.valueOf(coordsizeH));
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new MoveTo(wr2_x5, wr2_x6));
		path1.addCommand(ellipticalArc(wr2_x1, wr2_x2, wr2_x3, wr2_x4, wr2_x5, wr2_x6,
				wr2_x7, wr2_x8, true));
		path1.addCommand(new LineTo(l_x1, l_x2));
		path1.addCommand(new CloseCommand());
		paths.add(path1);

		return paths;
	}

	@Override
	protected void update() {
		// Angles are stored as degrees times 65536, so the default adj1 of -5898240 is -90 degrees
		// and adj2 of 0 is 0 degrees.
		double angle1 = adj1 / 65536.0;
		double angle2 = adj2 / 65536.0;
		// When the start and end angles are equal, the end becomes 360 degrees. So 0 and 0 become
		// 0 to 360, and 45 and 45 become 45 to 360.
		if (angle1 == angle2)
			angle2 = 360.0;
		double angleA = Math.toRadians(angle1);
		double angleB = Math.toRadians(angle2);
		double aCos = Math.cos(angleA);
		double aSin = Math.sin(angleA);
		double bCos = Math.cos(angleB);
		double bSin = Math.sin(angleB);
		double minX;
		double minY;
		double maxX;
		double maxY;
		// bounding box of the arc on the unit circle
		if (aCos >= 0.0) {
			if (aSin >= 0.0) {
				if (bCos >= 0.0) {
					if (bSin >= aSin) {
						minY = 0.0;
						minX = 0.0;
						maxY = bSin;
						maxX = aCos;
					} else {
						minX = -1.0;
						minY = -1.0;
						maxX = bSin >= 0.0 ? 1.0 : Math.max(aCos, bCos);
						maxY = 1.0;
					}
				} else {
					if (bSin >= 0.0) {
						minY = 0.0;
						minX = bCos;
					} else {
						minX = -1.0;
						minY = bSin;
					}
					maxX = aCos;
					maxY = 1.0;
				}
			} else {
				if (bCos >= 0.0) {
					// Trace of the defaults: cos(-90°) comes out as a tiny positive value and sin
					// as -1, and the end has cos 1 and sin 0. So this branch gives minX 0, maxX 1,
					// minY -1 and maxY 0.
					if (bSin >= aSin) {
						if (bSin >= 0.0) {
							minY = aSin;
							minX = 0.0;
							maxX = 1.0;
							maxY = bSin;
						} else {
							maxY = 0.0;
							minY = aSin;
							minX = 0.0;
							maxX = bCos;
						}
					} else {
						maxY = 1.0;
						minY = -1.0;
						minX = -1.0;
						maxX = 1.0;
					}
				} else {
					minX = bSin >= 0.0 ? bCos : -1.0;
					minY = Math.min(aSin, bSin);
					maxX = 1.0;
					maxY = 1.0;
				}
			}
		} else {
			if (aSin >= 0.0) {
				if (bCos >= 0.0) {
					minX = -1.0;
					minY = -1.0;
					maxX = bSin >= 0.0 ? 1.0 : bCos;
					maxY = Math.max(aSin, bSin);
				} else {
					if (bSin <= aSin) {
						if (bSin >= 0.0) {
							minY = 0.0;
							minX = bCos;
						} else {
							minX = -1.0;
							minY = bSin;
						}
						maxX = 0.0;
						maxY = aSin;
					} else {
						minX = -1.0;
						minY = -1.0;
						maxX = 1.0;
						maxY = 1.0;
					}
				}
			} else {
				if (bCos >= 0.0) {
					if (bSin >= 0.0) {
						minY = -1.0;
						minX = aCos;
						maxX = 1.0;
						maxY = bSin;
					} else {
						maxY = 0.0;
						minY = -1.0;
						minX = aCos;
						maxX = bCos;
					}
				} else {
					if (bSin >= aSin) {
						minX = bSin >= 0.0 ? Math.min(aCos, bCos) : -1.0;
						maxX = 1.0;
						minY = -1.0;
						maxY = 1.0;
					} else {
						maxX = 0.0;
						maxY = 0.0;
						minY = bSin;
						minX = aCos;
					}
				}
			}
		}
		// xLeft and yTop shift the centre so the box's left and top edges land at 0. With the
		// defaults this gives a 21600 by 21600 space, centre (0, 21600), start about (0, 0), end
		// (21600, 21600) and circle square (-21600, 0) to (21600, 43200).
		double size = 21600.0;
		double xWidth = (maxX - minX) * size;
		double yHeight = (maxY - minY) * size;
		double xLeft = -minX * size;
		double yTop = -minY * size;
		double cL = xLeft - size;
		double cT = yTop - size;
		double cR = size + xLeft;
		double cB = size + yTop;
		double xS = aCos * size + xLeft;
		double yS = aSin * size + yTop;
		double xE = bCos * size + xLeft;
		double yE = bSin * size + yTop;
		coordsizeW = xWidth;
		coordsizeH = yHeight;
		wr1_x1 = cL;
		wr1_x2 = cT;
		wr1_x3 = cR;
		wr1_x4 = cB;
		wr1_x5 = xS;
		wr1_x6 = yS;
		wr1_x7 = xE;
		wr1_x8 = yE;
		wr2_x1 = cL;
		wr2_x2 = cT;
		wr2_x3 = cR;
		wr2_x4 = cB;
		wr2_x5 = xS;
		wr2_x6 = yS;
		wr2_x7 = xE;
		wr2_x8 = yE;
		l_x1 = xLeft;
		l_x2 = yTop;
	}
}
