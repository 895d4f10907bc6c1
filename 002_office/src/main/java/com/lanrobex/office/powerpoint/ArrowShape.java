/*
 * Draws one closed path in a 6 by 6 path space, with straight top and bottom edges joined at each
 * end by an arc of radius 1 by 3, and derives a text box from it. updateGuides must run before
 * getTextRect, or the box's right edge reads 0.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ArrowShape extends ShapeGeometry3{
	
	private double fiveSixthsWidth;
	@Override
	public IntRect getTextRect() {
		
		// Width 120 and height 60 give (20, 0, 100, 60).
		final IntRect textRect = new IntRect((int)(this.width / 6), 0, 
				(int)fiveSixthsWidth, 
				(int)(this.height));
		
		
		
		return textRect;
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(6.0);
		p.setHeight(6.0);
        p.addCommand(new MoveToCommand(1, 0));
        p.addCommand(new LineToPoint(6, 0));
        p.addCommand(new ArcToCommand(1, 3, 16200000, -10800000));
       
        p.addCommand(new LineToPoint(1, 6));
        p.addCommand(new ArcToCommand(1, 3, 5400000, 10800000));
        p.addCommand(new CloseCommand());
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		fiveSixthsWidth = width * 5 / 6;
	}
}
