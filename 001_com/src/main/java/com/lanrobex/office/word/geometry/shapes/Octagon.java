/*
 * Produces an eight-sided outline whose four rectangle corners are cut off diagonally, scaled to
 * the inherited w and height. update() turns adj and the current size into vertex coordinates held
 * in fields, and buildPaths() reads only those fields, so update() must run after sizing and
 * before buildPaths().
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

public class Octagon extends Geometry {

	private double adj = 29289f;//0-50000
	private double cornerOffset;
	private double rightCornerX;
	private double bottomCornerY;
	private double innerLeft;
	private double innerRight;
	private double innerBottom;

	public Octagon(double adj) {
		this();
		this.adj = adj;
	}

	public Octagon() {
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
		// Cut length is adj/100000 of the shorter side, so at most half of it; w=200, height=100,
		// adj=29289 gives 29.289, so rightCornerX=170.711 and bottomCornerY=70.711.
		cornerOffset = (adjValue * Math.min(w, height) / 100000);
		rightCornerX = w - cornerOffset;
		bottomCornerY = height - cornerOffset;
		innerLeft = cornerOffset * 1d / 2;
		innerRight = w - innerLeft;
		innerBottom = height - innerLeft;
	}

	public Octagon(Map<String, Double> avLst) {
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
		// Eight vertices, clockwise in y-down coordinates, starting where the top-left cut meets
		// the left edge.
		path.addCommand(new MoveTo(0, cornerOffset));
		path.addCommand(new LineTo(cornerOffset, 0));
		path.addCommand(new LineTo(rightCornerX, 0));
		path.addCommand(new LineTo(w, cornerOffset));
		path.addCommand(new LineTo(w, bottomCornerY));
		path.addCommand(new LineTo(rightCornerX, height));
		path.addCommand(new LineTo(cornerOffset, height));
		path.addCommand(new LineTo(0, bottomCornerY));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

}
