/*
 * Produces a pentagon outline with its apex at the top centre, scaled to the inherited w and
 * height and stretched by hf and vf, where 100000 means a factor of 1. update() places the other
 * four vertices on an ellipse around the scaled centre and stores them; buildPaths() reads them,
 * so update() must run first.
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

public class Pentagon extends Geometry {
	
	private double hf = 105146f;
	private double vf = 110557f;
	private double leftVertexX;
	private double leftBaseX;
	private double rightBaseX;
	private double rightVertexX;
	private double upperVertexY;
	private double baseY;
	private double innerTop;

	public Pentagon(double hf, double vf) {
		this();
		this.hf = hf;
		this.vf = vf;
	}

	public Pentagon() {
	}

	@Override
	public void update() {
		double swd2 = w/2d * hf/100000;
		double shd2 = height/2d * vf/100000;
		// vertical centre scaled by vf
		double svc = height/2d * vf/100000;
		
		// The angles 18 and 306 degrees place the upper side pair and the base pair. For
		// w=height=100 with the default factors, swd2≈52.57 and shd2≈55.28, giving dx1≈50,
		// dy1≈17.1 and dy2≈-44.7, so the side vertices land on x=0 and x=100 at y≈38.2, and the
		// base lands on y=100.
		double dx1 = swd2 * Math.cos(Math.toRadians(18)); 
		double dx2 = swd2 * Math.cos(Math.toRadians(306)); 
		double dy1 = shd2 * Math.sin(Math.toRadians(18));
		double dy2 = shd2 * Math.sin(Math.toRadians(306));
		leftVertexX = w/2d - dx1;
		leftBaseX = w/2d - dx2;
		rightBaseX = w/2d + dx2;
		rightVertexX = w/2d + dx1;
		upperVertexY = svc - dy1;
		baseY = svc - dy2;
		innerTop = dx2*upperVertexY/dx1;
	}

	public Pentagon(Map<String, Double> avLst) {
		this();
		Double hf = avLst.get("hf");
		if (hf != null) {
			this.hf = hf;
		}
		Double vf = avLst.get("vf");
		if (vf != null) {
			this.vf = vf;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(leftVertexX, upperVertexY));
		path.addCommand(new LineTo(w/2, 0));
		path.addCommand(new LineTo(rightVertexX, upperVertexY));
		path.addCommand(new LineTo(rightBaseX, baseY));
		path.addCommand(new LineTo(leftBaseX, baseY));
		path.addCommand(new CloseCommand());
	
		ret.add(path);
		return ret;
	}

}
