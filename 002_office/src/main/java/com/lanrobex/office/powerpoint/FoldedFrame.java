/*
 * Builds a filled, unstroked rectangle plus one unfilled straight line between two points. The
 * points are set by four unclamped adjusts read as fractions of 100000 of the height or width.
 * computeGuides must run before getPaths reads them.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldedFrame extends ShapeGeometry3 {
	private double adjust1 = 18750;
	private double adjust2 = -8333;
	private double adjust3 = 112500;
	private double adjust4 = -38333;
	private double innerLeft;
	private double innerTop;
	private double innerBottom;
	private double innerRight;
	
	public FoldedFrame(double a1, double a2, double a3, double a4) {
		this();
		adjust1 = a1;
		adjust2 = a2;
		adjust3 = a3;
		adjust4 = a4;
	}

	public FoldedFrame() {
	}

	public FoldedFrame(Map adjs) {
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
			
			p.addCommand(new MoveToCommand(innerLeft, innerTop));	
			p.addCommand(new LineToPoint(innerRight, innerBottom));	
			
			paths.add(p);		
		}	
	
		return paths;
	}

	@Override
	public void computeGuides() {
		// For a 200 by 100 box the defaults give a line from (-16.67, 18.75) to (-76.67, 112.5),
		// entirely left of the box.
		innerTop = height * adjust1 / 100000;
		innerLeft = width * adjust2 / 100000;
		innerBottom = height * adjust3 / 100000;
		innerRight = width * adjust4 / 100000;
	}
}
