/*
 * Draws three stacked panels with curved lower edges in a 21600 by 21600 path space, each panel
 * shifted up and to the right of the one in front. They are built as three paths: filled without
 * stroke, unfilled and unstroked, and a stroked silhouette. The text box comes from guides that
 * scale the same path coordinates to the shape's size, so updateGuides must run before
 * getTextRect.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class PlaqueShape extends ShapeGeometry3{

	private double midX;
	private double top;
	private double bottom;
	private double left;
	private double right;

	@Override
	public IntRect getTextRect() {
		return new IntRect(0, (int)top, (int)right, (int)bottom);
	}

	@Override
	public List getPaths() {
		List pathList = new ArrayList();
		PathData p = new PathData();
		p.setExtrusionOk(false);
		p.setWidth(21600.0);
		p.setHeight(21600.0);
		
		p.setStroke(false);
        // Front panel: from the left end of the curved bottom edge, a curve runs to x 18595, then
        // the path goes up and left to y 3675.
        p.addCommand(new MoveToCommand(0, 20782));
        p.addCommand(new CubicBezierPoint(9298, 23542, 9298, 18022, 18595, 18022));
        
        p.addCommand(new LineToPoint(18595, 3675));
        
       
        p.addCommand(new LineToPoint(0, 3675));
        
        p.addCommand(new CloseCommand());
        
        // Middle panel: rises from the front panel's top edge to y 1815 and runs across to x
        // 20000. Its curved foot ends back on the front panel's right edge.
        p.addCommand(new MoveToCommand(1532, 3675));
        p.addCommand(new LineToPoint(1532, 1815));

        p.addCommand(new LineToPoint(20000, 1815));
        
        p.addCommand(new LineToPoint(20000, 16252));
        
        p.addCommand(new CubicBezierPoint(19298, 16252, 18595, 16352, 18595, 16352));
        
        p.addCommand(new LineToPoint(18595, 3675));
        
        p.addCommand(new CloseCommand());
        // Back panel, built the same way one step further up and to the right, reaching the top
        // and right edges of the path space.
        p.addCommand(new MoveToCommand(2972, 1815));
        p.addCommand(new LineToPoint(2972, 0));

        p.addCommand(new LineToPoint(21600, 0));
        
        p.addCommand(new LineToPoint(21600, 14392));
        
        p.addCommand(new CubicBezierPoint(20800, 14392, 20000, 14467, 20000, 14467));
        
        p.addCommand(new LineToPoint(20000, 1815));
        p.addCommand(new CloseCommand());
        
		pathList.add(p);
		
		PathData p1 = new PathData();
		
		p1.setStroke(false);
		p1.setFill(FillMode.None);
		p1.setWidth(21600.0);
		p1.setHeight(21600.0);
        p1.addCommand(new MoveToCommand(0, 3675));
        p1.addCommand(new LineToPoint(18595, 3675));
        p1.addCommand(new LineToPoint(18595, 18022));
        p1.addCommand(new CubicBezierPoint(9298, 18022, 9298, 23542, 0, 20782));
        p1.addCommand(new CloseCommand());
        
        p1.addCommand(new MoveToCommand(1532, 3675));
        p1.addCommand(new LineToPoint(1532, 1815));
        p1.addCommand(new LineToPoint(20000, 1815));
        p1.addCommand(new LineToPoint(20000, 16252));
        p1.addCommand(new CubicBezierPoint(19298, 16252, 18595, 16352, 18595, 16352));
        p1.addCommand(new MoveToCommand(2972, 1815));
        p1.addCommand(new LineToPoint(2972, 0));
        p1.addCommand(new LineToPoint(21600, 0));
        p1.addCommand(new LineToPoint(21600, 14392));
        p1.addCommand(new CubicBezierPoint(20800, 14392, 20000, 14467, 20000, 14467));
        
        pathList.add(p1);
        
		PathData p2 = new PathData();
		p2.setFill(FillMode.None);
		p2.setWidth(21600.0);
		p2.setHeight(21600.0);
		p2.setExtrusionOk(false);
		
        // Walks the outer silhouette once: the curved bottom, the stepped right side, the top,
        // then the stepped left side back to the start.
        p2.addCommand(new MoveToCommand(0, 20782));
        
        p2.addCommand(new CubicBezierPoint(9298, 23542, 9298, 18022, 18595, 18022));
        p2.addCommand(new LineToPoint(18595, 16352));
        p2.addCommand(new CubicBezierPoint(18595, 16352, 19298, 16252, 20000, 16252));
        
        
       
        p2.addCommand(new LineToPoint(20000, 14467));
        p2.addCommand(new CubicBezierPoint(20000, 14467, 20800, 14392, 21600, 14392));
        p2.addCommand(new LineToPoint(21600, 0));
        p2.addCommand(new LineToPoint(2972, 0));
        p2.addCommand(new LineToPoint(2972, 1815));
        p2.addCommand(new LineToPoint(1532, 1815));
        p2.addCommand(new LineToPoint(1532, 3675));
        p2.addCommand(new LineToPoint(0, 3675));
        p2.addCommand(new CloseCommand());

        
        pathList.add(p2);
        
		return pathList;
	}

	@Override
	public void updateGuides() {
		// Each guide is a path coordinate scaled by the shape size over 21600. Height 432 gives
		// top 73.5 and bottom 415.64, and width 432 gives right 371.9, so the text box is (0, 73,
		// 371, 415).
		this.top = this.height * 3675 / 21600;
		this.bottom = this.height * 20782 / 21600;
		this.left = this.width * 9298 / 21600;
		this.midX = this.width * 12286 / 21600;
		this.right = this.width * 18595 / 21600;
	}
	
}
