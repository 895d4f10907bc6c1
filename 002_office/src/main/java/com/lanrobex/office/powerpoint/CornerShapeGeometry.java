/*
 * Builds four right triangles, one in each corner of the shape box, with legs a twentieth of the
 * box diagonal. computeGuides must run first, because getPaths and getTextRect only read the
 * fields it sets, and those fields stay 0 until then.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class CornerShapeGeometry extends ShapeGeometry3 {

	/* gd */
	private double bottomEdge;
	/* gd */
	private double cornerRadius;
	/* gd */
	private double rightEdge;

	@Override
	public IntRect getTextRect() {
		// The text area is inset by cornerRadius from every side, so a 300 by 400 box gives the
		// values 25, 25, 275, 375.
		return new IntRect((int) cornerRadius, (int) cornerRadius, (int) rightEdge,
                (int) bottomEdge);
	}

	@Override
	public List getPaths() {
		List ret = new ArrayList();
		PathData pd;
		pd = new PathData();
		pd.addCommand(new MoveToCommand(0, 0));
		pd.addCommand(new LineToPoint(cornerRadius, 0));
		pd.addCommand(new LineToPoint(0, cornerRadius));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.addCommand(new MoveToCommand(0, bottomEdge));
		pd.addCommand(new LineToPoint(cornerRadius, height));
		pd.addCommand(new LineToPoint(0, height));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.addCommand(new MoveToCommand(rightEdge, 0));
		pd.addCommand(new LineToPoint(width, 0));
		pd.addCommand(new LineToPoint(width, cornerRadius));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.addCommand(new MoveToCommand(width, bottomEdge));
		pd.addCommand(new LineToPoint(width, height));
		pd.addCommand(new LineToPoint(rightEdge, height));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		return ret;
	}

	@Override
	public void computeGuides() {
		// The leg is the diagonal over 20: a 300 by 400 box has a diagonal of 500, so cornerRadius
		// is 25, bottomEdge 375 and rightEdge 275.
		cornerRadius = Math.sqrt(width * width + height * height + 0);
		cornerRadius = (1 * cornerRadius) / 20.0;
		bottomEdge = height - cornerRadius + 0;
		rightEdge = width - cornerRadius + 0;
	}
}
