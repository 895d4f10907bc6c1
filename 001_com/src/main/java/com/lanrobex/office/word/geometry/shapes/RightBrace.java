/*
 * Builds the drawing paths for a right brace from two adjust values: adj1 sets the vertical radius
 * of its arcs and adj2 sets where the middle point sits down the height. update clamps both
 * against the current size and caches the derived coordinates that buildPaths reads, so update
 * must run before buildPaths or those coordinates are still zero. Both returned paths repeat one
 * command sequence. The first is closed with stroke and extrusion off, and the second is left open
 * with fill set to none.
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

public class RightBrace extends Geometry {

	private double adj1 = 8333;
	private double adj2 = 50000;

	public RightBrace(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RightBrace() {
		super();
	}

	/**
	 * A missing key keeps the field default, and values are not range-checked here but only when
	 * update clamps them.
	 */
	public RightBrace(Map<String, Double> avList){
		this();
		Double adj1 = avList.get("adj1");
		if(adj1 != null){
			this.adj1 = adj1;
		}
		Double adj2 = avList.get("adj2");
		if(adj2 != null){
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0 ,0));
		path.addCommand(new ArcToCommand(width / 2, curveDepth, 300 * 54000, 100 * 54000));
		path.addCommand(new LineTo(width / 2, midStartY));
		path.addCommand(new ArcToCommand(width / 2, curveDepth, 200 * 54000, -100 * 54000));
		path.addCommand(new ArcToCommand(width / 2, curveDepth, 300 * 54000, -100 * 54000));
		path.addCommand(new LineTo(width / 2, bottomCurveY));
		path.addCommand(new ArcToCommand(width / 2, curveDepth, 0, 100 * 54000));
		path.addCommand(new CloseCommand());
		list.add(path);

		CommonPath path2 = new CommonPath();
		path2.setFill(Fill.None);
		path2.addCommand(new MoveTo(0, 0));
		path2.addCommand(new ArcToCommand(width / 2, curveDepth, 300 * 54000, 100 * 54000));
		path2.addCommand(new LineTo(width / 2, midStartY));
		path2.addCommand(new ArcToCommand(width / 2, curveDepth, 200 * 54000, -100 * 54000));
		path2.addCommand(new ArcToCommand(width / 2, curveDepth, 300 * 54000, -100 * 54000));
		path2.addCommand(new LineTo(width / 2, bottomCurveY));
		path2.addCommand(new ArcToCommand(width / 2, curveDepth, 0, 100 * 54000));
		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		double av2 = adj2 < 0 ? 0 : adj2 > 100000 ? 100000 : adj2;

		// keep max within clamp range
		maxAdj1 = Math.min(100000 - av2, av2) * 1.0 / 2 * height / Math.min(width, height);

		// maxAdj1 caps curveDepth at half the smaller span above or below midY, which keeps
		// midStartY at or past curveDepth and midY plus curveDepth at or before bottomCurveY, so
		// the straight runs never get a negative length. For example, width 100, height 400, adj2
		// 50000 and adj1 8333 give maxAdj1 100000, curveDepth 8.333, midY 200, midStartY 191.667
		// and bottomCurveY 391.667. A zero width or height makes the divisor above zero, which on
		// doubles yields NaN or Infinity rather than an exception.
		double av1 = adj1 < 0 ? 0 : adj1 > maxAdj1 ? maxAdj1 : adj1;

		curveDepth = av1 * Math.min(width, height) / 100000;
		midY = av2 * height / 100000;
		midStartY = 0 + midY - curveDepth;
		bottomCurveY = 0 + height - curveDepth;

		insetRight = 0 + width / 2 * Math.cos(Math.toRadians(45)) - 0;
		insetTop = 0 + curveDepth	- curveDepth * Math.sin(Math.toRadians(45));
		insetBottom = (0 + height) + curveDepth * Math.sin(Math.toRadians(45)) - curveDepth;
	}

	private double maxAdj1;
	private double curveDepth;
	private double midStartY;
	private double midY;
	private double bottomCurveY;
	private double insetRight;
	private double insetTop;
	private double insetBottom;
}
