/*
 * Draws a trapezoid in a 5 by 5 path space, wide at the top and narrowing to x 1 and 4 at the
 * bottom. Text goes between a fifth and four fifths of the width, and updateGuides must run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class TrapezoidShape extends ShapeGeometry3{
	private double fourFifthWidth;
	private double nineTenthsHeight;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int)(this.width / 5), 0, (int)fourFifthWidth, 
				(int)height);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setWidth(5.0);
		p.setHeight(5.0);
		
		
		p.addCommand(new MoveToCommand(0, 0));
		p.addCommand(new LineToPoint(5, 0));
		p.addCommand(new LineToPoint(4, 5));
		p.addCommand(new LineToPoint(1, 5));
		p.addCommand(new CloseCommand());
		
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		fourFifthWidth = width * 4 / 5;
		nineTenthsHeight = width * 9 / 10;
	}
	
}
