/*
 * Draws a square in a unit path space and two vertical lines in an 8 by 8 space, and places the
 * text between those lines. updateGuides must run before getTextRect.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three paths share the outline: an unstroked, filled square, two divider lines, and a stroked
 * square.
 */
public class FrameShape extends ShapeGeometry3{

	private double sevenEighthsWidth;

	@Override
	public IntRect getTextRect() {
		// Width 80 gives a box from x 10 to 70.
		return new IntRect((int)(this.width / 8), 0, (int)sevenEighthsWidth, 
				(int)height);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p1 = new PathData();
		p1.setStroke(false);
		p1.setWidth(1.0);
		p1.setHeight(1.0);
		p1.setExtrusionOk(false);
		
		
		
		p1.addCommand(new MoveToCommand(0, 0));
		p1.addCommand(new LineToPoint(1, 0));
		p1.addCommand(new LineToPoint(1, 1));
		p1.addCommand(new LineToPoint(0, 1));
		
		p1.addCommand(new CloseCommand());
		pathList.add(p1);
		
		PathData p2 = new PathData();
		p2.setStroke(true);
		p2.setFill(FillMode.None);
		p2.setWidth(8.0);
		p2.setHeight(8.0);
		// Lines at x 1 and 7 of 8 sit at an eighth and at seven eighths of the width, the same
		// edges the text box uses.
		p2.addCommand(new MoveToCommand(1, 0));
		p2.addCommand(new LineToPoint(1, 8));
		
		p2.addCommand(new MoveToCommand(7, 0));
		p2.addCommand(new LineToPoint(7, 8));
		pathList.add(p2);
		
		
		// Same unit square as the first path but with fill off, so only its stroke remains.
		PathData p3 = new PathData();
		p3.setFill(FillMode.None);
		p3.setWidth(1.0);
		p3.setHeight(1.0);
		p3.addCommand(new MoveToCommand(0, 0));
		p3.addCommand(new LineToPoint(1, 0));
		p3.addCommand(new LineToPoint(1, 1));
		p3.addCommand(new LineToPoint(0, 1));
		
		p3.addCommand(new CloseCommand());
		
		pathList.add(p3);
		return pathList;
	}

	@Override
	public void updateGuides() {
		sevenEighthsWidth = width * 7 / 8;
	}

	
}
