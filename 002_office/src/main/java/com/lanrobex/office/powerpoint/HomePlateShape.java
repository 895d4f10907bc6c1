/*
 * Draws a pentagon in a 10 by 10 path space whose sides drop to y 8 and then meet at a point at
 * the bottom centre. Text is kept above that line, and updateGuides must run before getTextRect.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class HomePlateShape extends ShapeGeometry3{

	private double bottomY;

	@Override
	public IntRect getTextRect() {
		
		// Height 50 gives a bottom edge of 40.
		return new IntRect(0, 0, (int) this.width, (int)this.bottomY);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(10.0);
		p.setHeight(10.0);
	     
        MoveToCommand m = new MoveToCommand(0, 0);
        p.addCommand(m);
        
        LineToPoint l = new LineToPoint(10, 0);
        p.addCommand(l);
        
        l = new LineToPoint(10, 8);
        p.addCommand(l);
        
        l = new LineToPoint(5, 10);
        
        p.addCommand(l);
       
        l = new LineToPoint(0, 8);
        p.addCommand(l);
       
        p.addCommand(new CloseCommand());
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		bottomY = this.height * 4 / 5;
	}
	
}
