/*
 * Draws a square in a 1 by 1 path space and uses the whole shape as the text box. The box needs no
 * derived values, so updateGuides does nothing.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class RectangleShape extends ShapeGeometry3{

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, 0, (int)width, (int)height);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(1.0);
		p.setHeight(1.0);
		
        
        MoveToCommand m = new MoveToCommand(0, 0);
        p.addCommand(m);
        
        LineToPoint l = new LineToPoint(1, 0);
        p.addCommand(l);
        
        l = new LineToPoint(1, 1);
        p.addCommand(l);
        
        l = new LineToPoint(0, 1);
        
        p.addCommand(l);
        p.addCommand(new CloseCommand());
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		
	}
	
}
