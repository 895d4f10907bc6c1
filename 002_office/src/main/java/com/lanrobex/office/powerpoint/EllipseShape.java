/*
 * Builds an ellipse from the shape's own width and height as three paths plus a text box.
 * updateGuides computes the box edges that getTextRect reads, so it must run after each size
 * change.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three paths over one ellipse: a filled, unstroked shape, centre cross lines with no stroke,
 * and the stroked outline.
 */
public class EllipseShape extends ShapeGeometry3{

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
		
		p.setStroke(false);
		p.setExtrusionOk(false);
        // Starts at the left end of the horizontal diameter. Four arcs of half width by half
        // height, each sweeping 90 degrees from 180, 270, 0 and 90 degrees, return to this point.
        p.addCommand(new MoveToCommand(0, height / 2));
       
        p.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000.0));
        
        p.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000.0));
       
        p.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000.0));
        
        p.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000.0));
        p.addCommand(new CloseCommand());
		pathList.add(p);
		
		PathData p1 = new PathData();
		
		p1.setStroke(false);
		p1.setFill(FillMode.None);
        p1.addCommand(new MoveToCommand(width / 2, 0));
       
        p1.addCommand(new LineToPoint(width / 2, height));
        
        
        // The second MoveTo starts a separate subpath, so the two diameters are not joined.
        p1.addCommand(new MoveToCommand(0, height / 2));
       
        p1.addCommand(new LineToPoint(width, height / 2));
        
        pathList.add(p1);
        
		// Repeats the first path's four arcs with fill turned off, leaving only the stroke.
		PathData p2 = new PathData();
		p2.setFill(FillMode.None);
        p2.addCommand(new MoveToCommand(0, height / 2));
       
        p2.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000.0));
        
        p2.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000.0));
       
        p2.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000.0));
        
        p2.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000.0));
        
        p2.addCommand(new CloseCommand());
        
        pathList.add(p2);
        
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

        // Width 100 and height 60 give deltaX 35.36 and deltaY 21.21. The edges are then 14.64,
        // 85.36, 8.79 and 51.21, cast to 14, 85, 8 and 51.
        this.left = 0 + width / 2 - deltaX;
        this.right = 0 + deltaX + width / 2;
        this.top = 0 + height / 2 - deltaY;
        this.bottom = 0 + deltaY + height / 2;

	}
	
}
