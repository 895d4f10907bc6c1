/*
 * Draws one closed path of straight sides and elliptic arcs in a 20 by 20 path space, and derives
 * a text box from a guide set in updateGuides, which must run before getTextRect.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class CylinderShape extends ShapeGeometry3{
	private double midY;
	private double bottomY;


	@Override
	public IntRect getTextRect() {
		// Height 100 gives a box from y 20 down to bottomY 80.
		return new IntRect(0, (int)(this.height / 5), (int)(this.width), 
				(int)this.bottomY);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(20.0);
		p.setHeight(20.0);
        p.addCommand(new MoveToCommand(0, 2));
        p.addCommand(new ArcToCommand(5, 2, 10800000,  -10800000));
        p.addCommand(new ArcToCommand(5, 2, 10800000, 10800000));
        p.addCommand(new LineToPoint(20, 18));
        p.addCommand(new ArcToCommand(5, 2, 0, -10800000));
        p.addCommand(new ArcToCommand(5, 2, 0, 10800000));
        p.addCommand(new CloseCommand());
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		this.midY = this.height * 9 / 10;
		this.bottomY = this.height * 4 / 5;
	}
	
}
