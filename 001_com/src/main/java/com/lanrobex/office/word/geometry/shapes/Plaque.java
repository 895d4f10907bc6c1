/*
 * Produces a rectangle whose four corners are scooped inward by quarter-circle arcs of radius
 * cornerOffset, scaled to the inherited w and height. update() clamps adj and derives the radius
 * and edge positions into fields that buildPaths() reads, so update() must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Plaque extends Geometry {

	private double adj = 16667f;// 0-50000
	private double cornerOffset;
	private double rightCornerX;
	private double bottomCornerY;
	private double innerLeft;
	private double innerRight;
	private double innerBottom;

	public Plaque(double adj) {
		this();
		this.adj = adj;
	}

	public Plaque() {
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
		// Radius is adj/100000 of the shorter side; w=300, height=120, adj=16667 gives about 20,
		// and innerLeft then comes to about 14.1.
		cornerOffset = (adjValue * Math.min(w, height) / 100000);
		rightCornerX = w - cornerOffset;
		bottomCornerY = height - cornerOffset;

		innerLeft = cornerOffset * 70711 / 100000;
		innerRight = w - innerLeft;
		innerBottom = height - innerLeft;

	}

	public Plaque(Map<String, Double> avLst) {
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
		path.addCommand(new MoveTo(0, cornerOffset));
		// Each arc sweeps -90 degrees, counterclockwise, around a rectangle corner as its centre:
		// this one starts at 90 degrees, directly below the top-left corner, and ends at
		// (cornerOffset, 0), bending into the shape.
		path.addCommand(new ArcToCommand(cornerOffset, cornerOffset, 90*(60000), -90*(60000)));
		path.addCommand(new LineTo(rightCornerX, 0));
		path.addCommand(new ArcToCommand(cornerOffset, cornerOffset, 2*90*(60000), -90*(60000)));
		path.addCommand(new LineTo(w, bottomCornerY));
		path.addCommand(new ArcToCommand(cornerOffset, cornerOffset, 3*90*(60000), -90*(60000)));
		path.addCommand(new LineTo(cornerOffset, height));
		path.addCommand(new ArcToCommand(cornerOffset, cornerOffset, 0, -90*(60000)));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

}
