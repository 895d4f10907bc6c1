/*
 * Draws a box holding a triangle and a narrow rectangle to its right, as four paths: an unstroked
 * body with both shapes as extra subpaths, the two shapes darkened, their outlines with no fill,
 * and the outline of the outer box. updateGuides derives every corner from the shorter side of the
 * box, and getPaths only reads those fields. getPaths must therefore follow updateGuides whenever
 * width or height changes.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class FrameGeometry3 extends ShapeGeometry3 {
	private double left,
			right,
			top,
			bottom;
	private double innerLeft,
			innerRight;

	@Override
	public IntRect getBounds() {
		return new IntRect(0,0,(int)width,(int)height);
	}

	@Override
	public List getPaths() {
		List path=new ArrayList();
		final PathData frontPart=new PathData();
		frontPart.setExtrusionOk(false);
		frontPart.setStroke(false);
		frontPart.addCommand(new MoveToCommand(0.0, 0.0));
		frontPart.addCommand(new LineToPoint(width, 0.0));
		frontPart.addCommand(new LineToPoint(width, height));
		frontPart.addCommand(new LineToPoint(0.0, height));
		frontPart.addCommand(new CloseCommand());
		frontPart.addCommand(new MoveToCommand(right, height/2.0));
		frontPart.addCommand(new LineToPoint(left, top));
		frontPart.addCommand(new LineToPoint(left, bottom));
		frontPart.addCommand(new CloseCommand());
		frontPart.addCommand(new MoveToCommand(innerLeft, top));
		frontPart.addCommand(new LineToPoint(innerRight, top));
		frontPart.addCommand(new LineToPoint(innerRight, bottom));
		frontPart.addCommand(new LineToPoint(innerLeft, bottom));
		frontPart.addCommand(new CloseCommand());
		path.add(frontPart);

		final PathData innerPart=new PathData();
		innerPart.setExtrusionOk(false);
		innerPart.setFill(FillMode.Darken);
		innerPart.setStroke(false);
		innerPart.addCommand(new MoveToCommand(right, height / 2.0));
		innerPart.addCommand(new LineToPoint(left, top));
		innerPart.addCommand(new LineToPoint(left, bottom));
		innerPart.addCommand(new CloseCommand());
	    innerPart.addCommand(new MoveToCommand(innerLeft, top));
		innerPart.addCommand(new LineToPoint(innerRight, top));
		innerPart.addCommand(new LineToPoint(innerRight, bottom));
		innerPart.addCommand(new LineToPoint(innerLeft, bottom));
		innerPart.addCommand(new CloseCommand());
		path.add(innerPart);

		final PathData backPart=new PathData();
	    backPart.setExtrusionOk(false);
	    backPart.setFill(FillMode.None);
		backPart.addCommand(new MoveToCommand(right, height / 2.0));
		backPart.addCommand(new LineToPoint(left, bottom));
		backPart.addCommand(new LineToPoint(left, top));

		backPart.addCommand(new CloseCommand());
		backPart.addCommand(new MoveToCommand(innerLeft, top));
		backPart.addCommand(new LineToPoint(innerRight, top));
		backPart.addCommand(new LineToPoint(innerRight, bottom));
		backPart.addCommand(new LineToPoint(innerLeft, bottom));
		backPart.addCommand(new CloseCommand());
		path.add(backPart);

	    final PathData outPath=new PathData();
	    outPath.setFill(FillMode.None);
		outPath.addCommand(new MoveToCommand(0.0, 0.0));
		outPath.addCommand(new LineToPoint(width, 0.0));
		outPath.addCommand(new LineToPoint(width, height));
		outPath.addCommand(new LineToPoint(0.0, height));
		outPath.addCommand(new CloseCommand());
		path.add(outPath);
		return path;
	}

	@Override
	public void updateGuides() {
		// Every length comes from the shorter side s. The triangle tip sits 9/16 s to the right of
		// left, and the rectangle spans from 21/32 s to 3/4 s to the right of it. So left < right
		// < innerLeft < innerRight for any positive size.
		final double adj1val=Math.min(width, height)*3.0/8.0;
		top=(height/2.0)+0 - adj1val;
		bottom=(height/2.0)+adj1val - 0;
		left=(width/2.0)+0 - adj1val;
		innerRight=adj1val+(width/2.0) - 0;
		// Example with w = 800 and h = 400: s is 400, top 50, bottom 350, left 250, innerRight
		// 550, adj2val 300, right 475 and innerLeft 512.5. The triangle tip is at (475,200), and
		// the rectangle runs from x 512.5 to 550.
		final double adj2val=Math.min(width, height)*3.0/4.0;
		right=(adj2val*3.0/4.0)+left - 0;
		innerLeft=(adj2val*7.0/8.0)+left - 0;
	}
}
