/*
 * Produces a four-sided outline whose top edge is shifted right of the bottom edge by a slant set
 * by adj, scaled to the inherited w and height. update() clamps adj and derives the slant and
 * several bounds into fields, and buildPaths() draws from them, so update() must run first.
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

public class Parallelogram extends Geometry {

	private double adj = 25000f;
	private double maxAdj;
	private double slantOffset;
	private double halfSlant;
	private double bottomRightX;
	private double topRightX;
	private double midLeftX;
	private double midRightX;
	private double midY;
	private double lowerMidY;
	private double innerTop;
	private double innerLeft;
	private double innerRight;
	private double innerBottom;

	public Parallelogram(double adj) {
		this();
		this.adj = adj;
	}

	public Parallelogram() {
	}

	@Override
	public void update() {
		double maxAdjValue = 100000d, minAdj = 0d;
		double minValue = Math.min(w, height);
		// The upper clamp grows with the aspect ratio: w=200, height=100 gives maxAdj=200000,
		// letting the slant (adj/100000 of the shorter side) reach the full width of 200.
		maxAdj = (maxAdjValue * w / minValue);
		// clamp adj to [0, maxAdj]
		double adjValue;
		if (adj < minAdj) {
			adjValue = minAdj;
		} else if (adj > maxAdj) {
			adjValue = maxAdj;
		} else {
			adjValue = adj;
		}
		halfSlant = Math.min(w, height) * adjValue / 200000;
		slantOffset = Math.min(w, height) * adjValue / 100000;
		bottomRightX = w - halfSlant;
		topRightX = w - slantOffset;
		midLeftX = topRightX * 1d / 2;
		midRightX = w - midLeftX;
		innerLeft = w / 2d * adjValue / maxAdj;
		// With that size and adj=25000, a1=(0.625+1)/12≈0.135, so innerLeft≈27.1 and
		// innerTop≈13.5.
		double a1 = (adjValue * 5d / maxAdj + 1) / 12;
		innerLeft = w * a1 / 1;
		innerTop = a1 * height / 1;
		innerRight = w - innerLeft;
		innerBottom = height - innerTop;


		// For positive sizes, a slantOffset of 0 makes this infinity, which the clamp below turns
		// into height; the example gives 400, also clamped to 100.
		midY = (height * (w / 2d) / slantOffset);
		if (midY < 0) {
			midY = 0;
		} else {
			if (midY > height) {
				midY = height;
			}
		}
		lowerMidY = height - midY;

	}

	public Parallelogram(Map<String, Double> avLst) {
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
		path.addCommand(new MoveTo(0, height));
		// Bottom-left corner, top-left shifted by slantOffset, top-right, then bottom-right pulled
		// in by the same amount: 25 and 175 in the example.
		path.addCommand(new LineTo(slantOffset, 0));
		path.addCommand(new LineTo(w, 0));
		path.addCommand(new LineTo(topRightX, height));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

}
