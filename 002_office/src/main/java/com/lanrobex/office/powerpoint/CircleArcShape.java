/*
 * Draws one path on the shape's own width and height, since no path space is set, and derives a
 * text box from the 45-degree points of the inscribed ellipse. updateGuides fills every field that
 * getTextRect and getPaths read, so it must run first.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class CircleArcShape extends ShapeGeometry3{
	private double angle;
	private double bottom;
	private double top;
	private double right;
	private double left;

	@Override
	public IntRect getTextRect() {
		return new IntRect((int)left, (int)top, (int)right, 
				(int)bottom);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
        // Starts at the bottom centre. The three 5400000 sweeps add 90 degrees each, starting from
        // 90, 180 and 270 degrees. The last arc then sweeps the guide angle from 0.
        p.addCommand(new MoveToCommand(width / 2, height));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000.0));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000.0));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000.0));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 0, angle));
        p.addCommand(new LineToPoint(width, bottom));
        p.addCommand(new LineToPoint(width, height));
        p.addCommand(new CloseCommand());
		
		pathList.add(p);
		return pathList;
	}

	@Override
	public void updateGuides() {
		// Text box: rectangle inscribed in the ellipse at 45 degrees
		final double horizontalRadius = width / 2;
        final double verticalRadius = height / 2;
        
        final double rotationAngle = 45.0;

        final double deltaX = horizontalRadius * Math.cos(Math.toRadians(rotationAngle));
        final double deltaY = verticalRadius * Math.sin(Math.toRadians(rotationAngle));
        
        this.left = 0 + width / 2 - deltaX;
        this.right = 0 + deltaX + width / 2;
        this.top = 0 + height / 2 - deltaY;
        this.bottom = 0 + deltaY + height / 2;

        // Angle in 60000ths of a degree
        this.angle = 60000.0 * Math.toDegrees(Math.atan2(height, width));

	}
	
}
