/*
 * Produces a cross of four arrows, with a head pointing to the middle of each box side, scaled to
 * the inherited w and height. update() clamps the three settings against one another, converts
 * them to head and shaft coordinates and stores them; buildPaths() reads those fields, so update()
 * must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadArrow extends Geometry {

	private double adj1 = 22500f;// 0-100000
	private double adj2 = 22500f;// 0-50000
	private double adj3 = 22500f;// 0-50000

	private double headOffset;
	private double leftHeadX;
	private double leftShaftX;
	private double rightShaftX;
	private double rightHeadX;
	private double topHeadY;
	private double topShaftY;
	private double bottomShaftY;
	private double bottomHeadY;
	private double innerLeft;
	private double innerRight;
	private double maxAdj1;
	private double maxAdj3;
	private double rightHeadBaseX;
	private double bottomHeadBaseY;

	public QuadArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public QuadArrow() {
	}

	@Override
	public void update() {
		double minAdj = 0;
		// clamp adj2 to [0, 50000]
		double adj2Value;
		if (adj2 < minAdj) {
			adj2Value = minAdj;
		} else if (adj2 > 50000) {
			adj2Value = 50000;
		} else {
			adj2Value = adj2;
		}
		// Order matters: adj2, the head half-width, is clamped first because it caps adj1 at twice
		// its value, keeping the shaft no wider than the head, and that cap in turn limits adj3.
		maxAdj1 = 2 * adj2Value / 1;
		double adj1Value = adj1 < minAdj ? minAdj : adj1 > maxAdj1 ? maxAdj1 : adj1;
		
		// With the defaults, maxAdj1=45000 and maxAdj3=(100000-45000)/2=27500, so all three
		// defaults pass unclamped.
		maxAdj3 = (100000-maxAdj1) / 2;
		double adj3Value = adj3 < minAdj ? minAdj : adj3 > maxAdj3 ? maxAdj3 : adj3;
		
		// For w=height=200 the defaults give headOffset=45, x1=45 and dx1=22.5, so on each axis
		// the heads span 55 to 145 and the shaft 77.5 to 122.5.
		headOffset = adj3Value * Math.min(w, height) / 100000;
		
		
		double x1 = adj2Value * Math.min(w, height) /100000;
		leftHeadX = w/2-x1;
		rightHeadX = w/2+x1;
		 double dx1 = adj1Value * Math.min(w, height)/200000;
		 leftShaftX = w/2-dx1;
		 rightShaftX = w/2+dx1;
		rightHeadBaseX = w - headOffset;
		topHeadY = height/2-x1;
		bottomHeadY = height/2+x1;
		topShaftY = height/2-dx1;
		bottomShaftY = height/2+dx1;
		bottomHeadBaseY = height - headOffset;
		
		// Scales the shaft half-width by head length over head half-width, giving 22.5 in the
		// example; when adj2 clamps to 0, x1 and dx1 are both 0 and this gives NaN.
		innerLeft = dx1*headOffset/x1;
		innerRight = w-innerLeft;
		
	}

	public QuadArrow(Map<String, Double> avLst) {
		this();
		Double adj1 = avLst.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = avLst.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = avLst.get("adj3");
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		double midY = height / 2d;
		double midX = w / 2d;
		// Twenty-four vertices run clockwise from the left tip: each head adds its tip and two
		// barbs, and shaft corners join neighbouring heads.
		path.addCommand(new MoveTo(0, midY));
		path.addCommand(new LineTo(headOffset, topHeadY));
		path.addCommand(new LineTo(headOffset, topShaftY));
		path.addCommand(new LineTo(leftShaftX, topShaftY));
		path.addCommand(new LineTo(leftShaftX, headOffset));
		path.addCommand(new LineTo(leftHeadX, headOffset));
		path.addCommand(new LineTo(midX, 0));
		path.addCommand(new LineTo(rightHeadX, headOffset));
		path.addCommand(new LineTo(rightShaftX, headOffset));
		path.addCommand(new LineTo(rightShaftX, topShaftY));
		path.addCommand(new LineTo(rightHeadBaseX, topShaftY));
		path.addCommand(new LineTo(rightHeadBaseX, topHeadY));
		path.addCommand(new LineTo(w, midY));
		path.addCommand(new LineTo(rightHeadBaseX, bottomHeadY));
		path.addCommand(new LineTo(rightHeadBaseX, bottomShaftY));
		path.addCommand(new LineTo(rightShaftX, bottomShaftY));
		path.addCommand(new LineTo(rightShaftX, bottomHeadBaseY));
		
		path.addCommand(new LineTo(rightHeadX, height-headOffset));
		path.addCommand(new LineTo(midX, height));
		path.addCommand(new LineTo(leftHeadX, height-headOffset));
		
		path.addCommand(new LineTo(leftShaftX, height-headOffset));
		path.addCommand(new LineTo(leftShaftX, bottomShaftY));
		path.addCommand(new LineTo(headOffset, bottomShaftY));
		
		
		
		
		path.addCommand(new LineTo(headOffset, bottomHeadY));
		
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

}
