/*
 * Produces a cross outline of two bars, each spanning the whole box and set back armInset from the
 * other two sides, scaled to the inherited w and height. update() clamps adj and stores the inset,
 * the bar ends and an inner rectangle; buildPaths() reads them, so update() must run first.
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

public class Plus extends Geometry {

	private double adj = 25000f;// 0-50000
	private double armInset;
	private double armEndX;
	private double armEndY;
	private double innerLeft;
	private double innerRight;
	private double innerTop;
	private double innerBottom;

	public Plus(double adj) {
		this();
		this.adj = adj;
	}

	public Plus() {
	}

	@Override
	public void update() {
		// clamp adj to [0, 50000] without changing the stored value
		double adjValue;
		if (adj < 0) {
			adjValue = 0;
		} else if (adj > 50000) {
			adjValue = 50000;
		} else {
			adjValue = adj;
		}
		// Inset is adj/100000 of the shorter side; w=200, height=100, adj=25000 gives 25, so
		// armEndX=175 and armEndY=75.
		armInset = (adjValue * Math.min(w, height) / 100000);
		armEndX = w - armInset;
		armEndY = height - armInset;
		double compare = w - height;
		// The inner rectangle is the longer bar: for the wider example it spans x 0 to 200 and y
		// 25 to 75; a square box takes the vertical bar.
		innerLeft = (compare > 0) ? 0 : armInset;
		innerRight = (compare > 0) ? w : armEndX;
		innerTop = (compare > 0) ? armInset : 0;
		innerBottom = (compare > 0) ? armEndY : height;

	}

	public Plus(Map<String, Double> avLst) {
		this();
		Double adj = avLst.get("adj");
		if (adj != null) {
			this.adj = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Twelve vertices, clockwise from the top of the left arm, trace a notch at each of the
		// four corners.
		path.addCommand(new MoveTo(0, armInset));
		path.addCommand(new LineTo(armInset, armInset));
		path.addCommand(new LineTo(armInset, 0));
		path.addCommand(new LineTo(armEndX, 0));
		path.addCommand(new LineTo(armEndX, armInset));
		path.addCommand(new LineTo(w, armInset));
		path.addCommand(new LineTo(w, armEndY));
		path.addCommand(new LineTo(armEndX, armEndY));
		path.addCommand(new LineTo(armEndX, height));
		path.addCommand(new LineTo(armInset, height));
		path.addCommand(new LineTo(armInset, armEndY));
		path.addCommand(new LineTo(0, armEndY));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

}
