/*
 * Traces a twelve-pointed star as one closed path of twenty-four vertices. Outer points on the
 * ellipse that touches the box edges alternate with inner points on a smaller ellipse whose size
 * comes from adj. update fills the coordinate fields from the inherited width and height, using
 * multiples of 30 degrees for outer points and 15, 45 and 75 degrees for inner ones. buildPaths
 * reads these fields plus the quarter and half sizes, starting at the left middle and running up
 * over the top.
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

public class Star12 extends Geometry {

	private double adj = 37500;
	private double x1, yAdj, x3, x4;
	private double y1, y3, y4;
	private double sx1, sx2, sx3, sx4, sx5, sx6;
	private double sy1, sy2, sy3, sy4, sy5, sy6;

	public Star12(double adj) {
		this();
		this.adj = adj;
	}

	public Star12() {
		// DO NOTHING
	}

	public Star12(Map<String, Double> map) {
		this();
		Double _adj = map.get("adj");
		if (_adj != null) {
			adj = _adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveTo(0, 1.0 * height / 2));
		p.addCommand(new LineTo(sx1, sy3));
		p.addCommand(new LineTo(x1, 1.0 * height / 4));
		p.addCommand(new LineTo(sx2, sy2));
		p.addCommand(new LineTo(1.0 * width / 4, y1));
		p.addCommand(new LineTo(sx3, sy1));
		p.addCommand(new LineTo(1.0 * width / 2, 0));
		p.addCommand(new LineTo(sx4, sy1));
		p.addCommand(new LineTo(x3, y1));
		p.addCommand(new LineTo(sx5, sy2));
		p.addCommand(new LineTo(x4, 1.0 * height / 4));
		p.addCommand(new LineTo(sx6, sy3));
		p.addCommand(new LineTo(width, 1.0 * height / 2));
		p.addCommand(new LineTo(sx6, sy4));
		p.addCommand(new LineTo(x4, y3));
		p.addCommand(new LineTo(sx5, sy5));
		p.addCommand(new LineTo(x3, y4));
		p.addCommand(new LineTo(sx4, sy6));
		p.addCommand(new LineTo(1.0 * width / 2, height));
		p.addCommand(new LineTo(sx3, sy6));
		p.addCommand(new LineTo(1.0 * width / 4, y4));
		p.addCommand(new LineTo(sx2, sy5));
		p.addCommand(new LineTo(x1, y3));
		p.addCommand(new LineTo(sx1, sy4));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		double _adj = adj < 0 ? 0 : (adj > 50000 ? 50000 : adj);
		// Outer points at 30 and 60 degrees from the axes reduce to the quarter lines and these
		// cos 30 offsets. For a 200x200 box, _hc and _vc are 86.603, so x1 = y1 = 13.397 and x4 =
		// y4 = 186.603, while x3 = y3 = 150.
		double _hc = 1.0 * width / 2 * Math.cos(Math.toRadians(30));
		double _vc = 1.0 * height / 2 * Math.sin(Math.toRadians(60));
		x1 = 1.0 * width / 2 + 0 - _hc;
		x3 = 1.0 * width * 3 / 4;
		x4 = _hc + 1.0 * width / 2 - 0;
		y1 = 1.0 * height / 2 + 0 - _vc;
		y3 = 1.0 * height * 3 / 4;
		y4 = _vc + 1.0 * height / 2 - 0;
		// The inner radii are adj/50000 of the half sizes, so adj 50000 puts the inner points on
		// the outer ellipse and 0 collapses them to the center. The default 37500 on 200x200 gives
		// sc = svc = 75, sdx15 about 72.44 and sx1 about 27.56.
		double sc = 1.0 * width / 2 * _adj / 50000;
		double svc = 1.0 * height / 2 * _adj / 50000;
		double sdx15 = sc * Math.cos(Math.toRadians(15));
		double sdx45 = sc * Math.cos(Math.toRadians(45));
		double sdx75 = sc * Math.cos(Math.toRadians(75));
		double sdy75 = svc * Math.sin(Math.toRadians(75));
		double sdy45 = svc * Math.sin(Math.toRadians(45));
		double sdy15 = svc * Math.sin(Math.toRadians(15));
		sx1 = 1.0 * width / 2 + 0 - sdx15;
		sx2 = 1.0 * width / 2 + 0 - sdx45;
		sx3 = 1.0 * width / 2 + 0 - sdx75;
		sx4 = sdx75 + 1.0 * width / 2 - 0;
		sx5 = sdx45 + 1.0 * width / 2 - 0;
		sx6 = sdx15 + 1.0 * width / 2 - 0;
		sy1 = 1.0 * height / 2 + 0 - sdy75;
		sy2 = 1.0 * height / 2 + 0 - sdy45;
		sy3 = 1.0 * height / 2 + 0 - sdy15;
		sy4 = 1.0 * height / 2 + sdy15 - 0;
		sy5 = 1.0 * height / 2 + sdy45 - 0;
		sy6 = 1.0 * height / 2 + sdy75 - 0;
		// yAdj is the height center minus svc, where the inner ellipse meets the vertical center
		// line above the center; 25 in the example above.
		yAdj = 1.0 * height / 2 + 0 - svc;
	}
}
