/*
 * Draws a 5 by 5 square path with its top-left corner cut off by one unit. The text box runs from
 * a fifth of the height down to the full height. No guides are needed, so updateGuides does
 * nothing.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class FoldedCornerShape2 extends ShapeGeometry3{

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, (int)(this.height / 5), (int)(this.width), 
				(int)this.height);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(5.0);
		p.setHeight(5.0);
        p.addCommand(new MoveToCommand(0, 1));
        p.addCommand(new LineToPoint(1, 0));
        p.addCommand(new LineToPoint(5, 0));
       
        p.addCommand(new LineToPoint(5, 5));
        p.addCommand(new LineToPoint(0, 5));
        
        p.addCommand(new CloseCommand());
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		
	}
	
}
