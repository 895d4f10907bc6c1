/*
 * Builds a ribbon outline from three adjustment values. update clamps adj1 to adj3 and turns them,
 * with width and height, into coordinates stored in fields, and buildPaths then emits three
 * CommonPath objects from those fields. The first path has stroke turned off, the second is a
 * DarkenLess-filled fold near the middle, and the third has fill None and repeats the outline with
 * two extra fold lines. buildPaths only reads what update last stored, so update must run after
 * width and height are set and before buildPaths.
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

public class LeftRightRibbon extends Geometry {

	/**
	 * These are the defaults when a constructor gives no value. update clamps them before use, so
	 * any value is accepted here.
	 */
	private double adj1 = 50000d;
	private double adj2 = 50000d;
	private double adj3 = 16667d;
	private double hR;
	private double ly1;
	private double ly2;
	private double ly3;
	private double ly4;
	private double maxAdj1;
	private double maxAdj2;
	private double ry1;
	private double ry2;
	private double ry3;
	private double ry4;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;
	private double y2;

	public LeftRightRibbon(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public LeftRightRibbon() {
	}

	/**
	 * Keys other than adj1, adj2 and adj3 are ignored, and a missing key keeps the default. A null
	 * map throws NullPointerException from get.
	 */
	public LeftRightRibbon(Map<String, Double> adjs) {
		this();
		Double adj1 = adjs.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjs.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = adjs.get("adj3");
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, ly2));
		path.addCommand(new LineTo(x1, 0));
		path.addCommand(new LineTo(x1, ly1));
		path.addCommand(new LineTo(width / 2, ly1));
		// Both arcs use radii width/32 and hR, the same offsets update uses to place x2, x3, y1
		// and y2.
		path.addCommand(new ArcToCommand(width / 32, hR, 16200000, 10800000));
		path.addCommand(new ArcToCommand(width / 32, hR, 16200000, -10800000));
		path.addCommand(new LineTo(x4, ry2));
		path.addCommand(new LineTo(x4, ry1));
		path.addCommand(new LineTo(width, ry3));
		path.addCommand(new LineTo(x4, height));
		path.addCommand(new LineTo(x4, ry4));
		path.addCommand(new LineTo(width / 2, ry4));
		path.addCommand(new ArcToCommand(width / 32, hR, 5400000, 5400000));
		path.addCommand(new LineTo(x2, ly3));
		path.addCommand(new LineTo(x1, ly3));
		path.addCommand(new LineTo(x1, ly4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.DarkenLess);
		path.setStroke(false);
		// The fold starts at x3, which is width/32 right of centre, and at y1, which is hR below
		// ly1.
		path.addCommand(new MoveTo(x3, y1));
		path.addCommand(new ArcToCommand(width / 32, hR, 0, 5400000));
		path.addCommand(new ArcToCommand(width / 32, hR, 16200000, -10800000));
		path.addCommand(new LineTo(x3, ry2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveTo(0, ly2));
		path.addCommand(new LineTo(x1, 0));
		path.addCommand(new LineTo(x1, ly1));
		path.addCommand(new LineTo(width / 2, ly1));
		path.addCommand(new ArcToCommand(width / 32, hR, 16200000, 10800000));
		path.addCommand(new ArcToCommand(width / 32, hR, 16200000, -10800000));
		path.addCommand(new LineTo(x4, ry2));
		path.addCommand(new LineTo(x4, ry1));
		path.addCommand(new LineTo(width, ry3));
		path.addCommand(new LineTo(x4, height));
		path.addCommand(new LineTo(x4, ry4));
		path.addCommand(new LineTo(width / 2, ry4));
		path.addCommand(new ArcToCommand(width / 32, hR, 5400000, 5400000));
		path.addCommand(new LineTo(x2, ly3));
		path.addCommand(new LineTo(x1, ly3));
		path.addCommand(new LineTo(x1, ly4));
		path.addCommand(new CloseCommand());
		// After the outline closes, each MoveTo starts a separate open segment at x3 and at x2, so
		// neither fold line joins the outline.
		path.addCommand(new MoveTo(x3, y1));
		path.addCommand(new LineTo(x3, ry2));
		path.addCommand(new MoveTo(x2, y2));
		path.addCommand(new LineTo(x2, ly3));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// a3 is clamped to 0..33333 first because it sets maxAdj1, the cap on a1.
		double a3;
		if (adj3 < 0) {
			a3 = 0;
		} else if (adj3 > 33333) {
			a3 = 33333;
		} else {
			a3 = adj3;
		}
		maxAdj1 = 100000 - a3;
		double a1;
		if (adj1 < 0) {
			a1 = 0;
		} else if (adj1 > maxAdj1) {
			a1 = maxAdj1;
		} else {
			a1 = adj1;
		}
		// maxAdj2 keeps x1 = a2*min(w,h)/100000 from passing x2 = w/2 - w/32. For example, w=3200
		// and h=1000 give (1600-100)*100000/1000 = 150000, and x1 at that cap is 1500, which
		// equals x2.
		maxAdj2 = (0 + width / 2 - width / 32)
				* 100000
				/ Math.min(width, height);
		double a2;
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > maxAdj2) {
			a2 = maxAdj2;
		} else {
			a2 = adj2;
		}
		x1 = a2 * Math.min(width, height) / 100000;
		x4 = 0 + width - x1;
		// dy1 is half of a1 taken against height, and dy2 is minus half of a3, so ly1 = h/2 -
		// (a1+a3)*h/200000. With h=1000, a1=50000 and a3=16667, dy1=250, dy2=-83.335 and
		// ly1=166.665.
		double dy1 = a1 * height / 200000;
		double dy2 = height * a3 / -200000;
		ly1 = height / 2 + dy2 - dy1;
		// ry4 equals h - ly1, and ry3, ry1 and ry2 are h minus ly2, ly4 and ly3, so the right end
		// is the left end mirrored about h/2.
		ry4 = height / 2 + dy1 - dy2;
		ly2 = dy1 + ly1 - 0;
		ry3 = 0 + height - ly2;
		// ly4 is twice ly2. With the defaults on h=1000, the chain gives ly2=416.665, ly4=833.33
		// and ly3=666.665, and on the right ry3=583.335, ry1=166.67 and ry2=333.335.
		ly4 = (0 + ly2) * 2 / 1;
		ry1 = 0 + height - ly4;
		ly3 = ly4 + 0 - ly1;
		ry2 = 0 + height - ly3;
		// hR is a quarter of a3 taken against min(w,h). y1 and y2 sit one hR inside ly1 and ry2,
		// where the fold arcs end.
		hR = a3 * Math.min(width, height) / 400000;
		x2 = 0 + width / 2 - width / 32;
		x3 = 0 + width / 2 + width / 32;
		y1 = 0 + ly1 + hR;
		y2 = 0 + ry2 - hR;
	}
}
