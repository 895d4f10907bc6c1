/*
 * Draws a triangle in a 2 by 2 path space with a flat top and its apex at the bottom centre, and
 * keeps text in the middle of the top half.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class TriangleShape extends ShapeGeometry3{
	private double threeQuarterWidth;

	@Override
	public IntRect getTextRect() {
		// Width 80 and height 60 give (20, 0, 60, 30).
		return new IntRect((int)(this.width / 4), 0, (int)threeQuarterWidth, 
				(int)(this.height / 2) );
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(2.0);
		p.setHeight(2.0);
		
		
		p.addCommand(new MoveToCommand(0, 0));
		p.addCommand(new LineToPoint(2, 0));
		p.addCommand(new LineToPoint(1, 2));
		p.addCommand(new CloseCommand());
		
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		threeQuarterWidth = width * 3 / 4;
	}
	
}
