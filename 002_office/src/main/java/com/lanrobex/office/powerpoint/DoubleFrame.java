/*
 * Builds a filled, unstroked rectangle and, over it, an unfilled three-segment line through four
 * points. Eight adjusts pair up as y then x of each point, each a fraction of 100000 of the height
 * or width, with no clamping, so points may fall outside the box. The defaults put every x to the
 * left of it and the last y below it. computeGuides must run before getPaths, which reads the
 * derived points.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoubleFrame extends ShapeGeometry3 {
	private double adjust1 = 18750;
	private double adjust2 = -8333;
	private double adjust3 = 18750;
	private double adjust4 = -16667;
	private double adjust5 = 100000;
	private double adjust6 = -16667;
	private double adjust7 = 112963;
	private double adjust8 = -8333;
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;

	public DoubleFrame(double a1, double a2, double a3, double a4, double a5,
			double a6, double a7, double a8) {
		this();
		adjust1 = a1;
		adjust2 = a2;
		adjust3 = a3;
		adjust4 = a4;
		adjust5 = a5;
		adjust6 = a6;
		adjust7 = a7;
		adjust8 = a8;
	}

	public DoubleFrame() {
	}

	public DoubleFrame(Map adjs) {
		this();
		Double a1 = (Double) adjs.get("adj1");
		if (a1 != null) {
			adjust1 = a1;
		}
		Double a2 = (Double) adjs.get("adj2");
		if (a2 != null) {
			adjust2 = a2;
		}
		Double a3 = (Double) adjs.get("adj3");
		if (a3 != null) {
			adjust3 = a3;
		}		
		Double a4 = (Double) adjs.get("adj4");
		if (a4 != null) {
			adjust4 = a4;
		}		
		Double a5 = (Double) adjs.get("adj5");
		if (a5 != null) {
			adjust5 = a5;
		}		
		Double a6 = (Double) adjs.get("adj6");
		if (a6 != null) {
			adjust6 = a6;
		}		
		Double a7 = (Double) adjs.get("adj7");
		if (a7 != null) {
			adjust7 = a7;
		}
		Double a8 = (Double) adjs.get("adj8");
		if (a8 != null) {
			adjust8 = a8;
		}
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();

		{
			PathData p = new PathData();
			p.setExtrusionOk(false);		
			p.setStroke(false);
			p.addCommand(new MoveToCommand(0, 0));	
			p.addCommand(new LineToPoint(width, 0));	
			p.addCommand(new LineToPoint(width, height));	
			p.addCommand(new LineToPoint(0, height));	
			p.addCommand(new CloseCommand());
			paths.add(p);		
		}

	
		{
			PathData p = new PathData();
			p.setExtrusionOk(false);		
			p.setFill(FillMode.None);
			// Points are joined in order 1 to 4; the line is left open.
			p.addCommand(new MoveToCommand(x1, y1));	
			p.addCommand(new LineToPoint(x2, y2));	
			p.addCommand(new LineToPoint(x3, y3));	
			p.addCommand(new LineToPoint(x4, y4));	
			paths.add(p);		
		}
	
		return paths;
	}

	@Override
	public void computeGuides() {
		// For a 200 by 100 box the defaults give (-16.67, 18.75), (-33.33, 18.75), (-33.33, 100)
		// and (-16.67, 112.96).
		y1 = height * adjust1 / 100000;
		x1 = width * adjust2 / 100000;
		y2 = height * adjust3 / 100000;
		x2 = width * adjust4 / 100000;
		y3 = height * adjust5 / 100000;
		x3 = width * adjust6 / 100000;
		y4 = height * adjust7 / 100000;
		x4 = width * adjust8 / 100000;	
	}
}
