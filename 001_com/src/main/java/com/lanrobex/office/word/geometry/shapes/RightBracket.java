/*
 * Builds the drawing paths for a right bracket from one adjust value that sets the vertical radius
 * of its top and bottom arcs. update clamps that value and caches the arc depth and the lower arc
 * start for buildPaths, so buildPaths must run after update. The first path is closed with stroke
 * and extrusion off, and the second repeats its commands open with fill set to none.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightBracket extends Geometry {

	private double adj = 8333;

	public RightBracket(double adj) {
		this();
		this.adj = adj;
	}

	public RightBracket() {
		super();
	}

	/**
	 * Absent keys keep the default of 8333, and the value is clamped only in update.
	 */
	public RightBracket(Map<String, Double> avList){
		this();
		Double adj = avList.get("adj");
		if(adj != null){
			this.adj = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new ArcToCommand(width, curveDepth, 300 * 54000, 100 * 54000));
		path.addCommand(new LineTo(width, bottomCurveY));
		path.addCommand(new ArcToCommand(width, curveDepth, 0, 100 * 54000));
		path.addCommand(new CloseCommand());
		list.add(path);

		CommonPath path2 = new CommonPath();
		path2.setFill(Fill.None);
		path2.addCommand(new MoveTo(0, 0));
		path2.addCommand(new ArcToCommand(width, curveDepth, 300 * 54000, 100 * 54000));
		path2.addCommand(new LineTo(width, bottomCurveY));
		path2.addCommand(new ArcToCommand(width, curveDepth, 0, 100 * 54000));
		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		double av = adj;

		// keep max within clamp range
		maxAdj = 50000 * height / Math.min(width, height);
		// maxAdj scales with height / min(width, height), so curveDepth never exceeds height / 2
		// and bottomCurveY never comes above curveDepth, keeping the straight side non-negative.
		// For example, width 50, height 200 and adj 8333 give maxAdj 200000, curveDepth 4.1665 and
		// bottomCurveY 195.8335.
		curveDepth = (av < 0 ? 0 : av > maxAdj ? maxAdj : av) * Math.min(width, height) / 100000;
		bottomCurveY = (0 + height) - curveDepth;

		insetRight = 0 + width * Math.cos(Math.toRadians(45)) - 0;
		insetTop = 0 + curveDepth - (curveDepth * Math.sin(Math.toRadians(45)));
		insetBottom = (0 + height) + curveDepth * Math.sin(Math.toRadians(45)) - curveDepth;
	}

	private double maxAdj;
	private double curveDepth;
	private double bottomCurveY;
	private double insetRight;
	private double insetTop;
	private double insetBottom;
}
