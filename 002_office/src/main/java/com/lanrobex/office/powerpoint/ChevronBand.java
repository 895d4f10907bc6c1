/*
 * Builds a closed, bent-arrow outline: a band runs along the bottom from the left edge, turns up
 * into a stem, and ends in an arrowhead at the top. Three adjusts, each clamped to 0..50000 and
 * scaled by the smaller box side, set the band thickness, the head size and the head depth.
 * computeGuides must run before getPaths or getTextRect, which only read the derived fields.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChevronBand extends ShapeGeometry3 {

	private double adjust1 = 25000;
	private double adjust2 = 25000;
	private double adjust3 = 25000;
	private double notchX;
	private double topY;
	private double stemLeftX;
	private double midY;
	private double tipX;
	private double stemRightX;
	private double centerX;
	private double centerY;
	private double lowerCenterY;

	public ChevronBand(double a1, double a2, double a3) {
		this();
		adjust1 = a1;
		adjust2 = a2;
		adjust3 = a3;
	}

	public ChevronBand() {
	}

	public ChevronBand(Map adjs) {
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
	}

	@Override
	public IntRect getTextRect() {
		// The text area covers the band from its top edge down to the bottom, ending at the stem's
		// right side.
		return new IntRect(0, (int) topY, (int) stemRightX, (int) height);
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();
		PathData p = new PathData();
		p.addCommand(new MoveToCommand(0, topY));
		p.addCommand(new LineToPoint(stemLeftX, topY));
		p.addCommand(new LineToPoint(stemLeftX, midY));
		p.addCommand(new LineToPoint(notchX, midY));
		p.addCommand(new LineToPoint(tipX, 0));		
		p.addCommand(new LineToPoint(width, midY));
		p.addCommand(new LineToPoint(stemRightX, midY));			
		p.addCommand(new LineToPoint(stemRightX, height));
		p.addCommand(new LineToPoint(0, height));	
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void computeGuides() {
		double clampedAdjust1 = (adjust1 < 0 ? 0 : (adjust1 > 50000 ? 50000
				: adjust1));
		double clampedAdjust2 = (adjust2 < 0 ? 0 : (adjust2 > 50000 ? 50000
				: adjust2));
		midY = (((adjust3 < 0 ? 0 : (adjust3 > 50000 ? 50000 : adjust3)))
				* (Math.min(width, height)) / 100000);
		// With a 200 by 100 box and all defaults, the smaller side is 100: midY 25, notchX 150,
		// tipX 175, stem from 162.5 to 187.5, topY 75.
		notchX = (width + 0 - clampedAdjust2 * (Math.min(width, height)) / 50000);
		tipX = (width + 0 - clampedAdjust2 * (Math.min(width, height)) / 100000);
		double stemHalfWidth = clampedAdjust1 * (Math.min(width, height)) / 200000;
		stemLeftX = (tipX + 0 - stemHalfWidth);
		stemRightX = (stemHalfWidth + tipX - 0);
		topY = (height + 0 - clampedAdjust1 * (Math.min(width, height)) / 100000);
		centerX = (stemRightX * 1 / 2);
		centerY = ((topY + height) / 2);
		lowerCenterY = ((midY + height) / 2);
	}
}
