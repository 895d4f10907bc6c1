/*
 * Draws a hexagon with points at mid-left and mid-right in a 10 by 10 path space. The text box
 * lies between x 2 and 8 of 10, and updateGuides must run before getTextRect.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class HexagonShape2 extends ShapeGeometry3{
	private double fourFifthsWidth;

	@Override
	public IntRect getTextRect() {
		// Width 100 gives a box from x 20 to 80.
		return new IntRect((int)(this.width / 5), 0, (int)fourFifthsWidth, 
				(int)height);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(10.0);
		p.setHeight(10.0);
        p.addCommand(new MoveToCommand(0, 5));
        p.addCommand(new LineToPoint(2, 0));
        p.addCommand(new LineToPoint(8, 0));
       
        p.addCommand(new LineToPoint(10, 5));
        p.addCommand(new LineToPoint(8, 10));
        p.addCommand(new LineToPoint(2, 10));
        p.addCommand(new CloseCommand());
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		fourFifthsWidth = width * 4 / 5;
	}
	
}
