/*
 * Traces a ten-pointed star as one closed path of twenty vertices that alternate between an outer
 * ellipse and an inner one, both centered in the box. update computes the outer points from fixed
 * ratios out of 100000, with hf stretching only the horizontal radius. It computes the inner
 * points from the clamped adj. buildPaths reads those fields, starting at the upper-left outer
 * point and running over the top and round the bottom.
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

public class Star10 extends Geometry {

	private double adj = 42533;
	private double hf = 105146;
	private double x1, x2, x3, x4;
	private double y1, y2, y3, y4;
	private double sx1, sx2, sx3, sx4, sx5, sx6;
	private double sy1, sy2, sy3, sy4;
	private double yAdj;

	/**
	 * Values are stored as given; clamping happens only in update.
	 */
	public Star10(double adj, double hf) {
		this();
		this.adj = adj;
		this.hf = hf;
	}

	public Star10() {
		// DO NOTHING
	}

	public Star10(Map<String, Double> map) {
		this();
		Double _adj = map.get("adj");
		if (_adj != null) {
			adj = _adj;
		}
		Double hf = map.get("hf");
		if (hf != null) {
			this.hf = hf;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveTo(x1, y2));
		p.addCommand(new LineTo(sx2, sy2));
		p.addCommand(new LineTo(x2, y1));
		p.addCommand(new LineTo(sx3, sy1));
		p.addCommand(new LineTo(1.0 * width / 2, 0));
		p.addCommand(new LineTo(sx4, sy1));
		p.addCommand(new LineTo(x3, y1));
		p.addCommand(new LineTo(sx5, sy2));
		p.addCommand(new LineTo(x4, y2));
		p.addCommand(new LineTo(sx6, 1.0 * height / 2));
		p.addCommand(new LineTo(x4, y3));
		p.addCommand(new LineTo(sx5, sy3));
		p.addCommand(new LineTo(x3, y4));
		p.addCommand(new LineTo(sx4, sy4));
		p.addCommand(new LineTo(1.0 * width / 2, height));
		p.addCommand(new LineTo(sx3, sy4));
		p.addCommand(new LineTo(x2, y4));
		p.addCommand(new LineTo(sx2, sy3));
		p.addCommand(new LineTo(x1, y3));
		p.addCommand(new LineTo(sx1, 1.0 * height / 2));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		double _adj = adj < 0 ? 0 : (adj > 50000 ? 50000 : adj);
		// hf scales the horizontal radius only. With the default 105146 on a 200-wide box, _hc is
		// 105.146 and hc1 is about 100, so x1 lands near 0 and x4 near 200, putting the side
		// points on the box edges.
		double _hc = 1.0 * width / 2 * hf / 100000;
		double hc1 = 95106 * _hc / 100000;
		double hc2 = 58779 * _hc / 100000;
		x1 = 1.0 * width / 2 + 0 - hc1;
		x2 = 1.0 * width / 2 + 0 - hc2;
		x3 = hc2 + 1.0 * width / 2 - 0;
		x4 = hc1 + 1.0 * width / 2 - 0;
		double _vc = 1.0 * height / 2 * 80902 / 100000;
		double vc1 = 1.0 * height / 2 * 30902 / 100000;
		y1 = 1.0 * height / 2 + 0 - _vc;
		y2 = 1.0 * height / 2 + 0 - vc1;
		y3 = vc1 + 1.0 * height / 2 - 0;
		y4 = _vc + 1.0 * height / 2 - 0;
		// adj is the inner radius as a share of the outer one, out of 50000. The horizontal inner
		// radius follows _hc and so inherits hf, while svc uses half the height directly. For a
		// 200x200 box with hf 100000 and the default adj, sc = 100 * 42533 / 50000 = 85.066 and
		// sx1 = 14.934.
		double sc = _hc * _adj / 50000;
		double svc = 1.0 * height / 2 * _adj / 50000;
		double sdc3 = sc * 80902 / 100000;
		double sdc4 = sc * 30902 / 100000;
		double svc1 = svc * 95106 / 100000;
		double svc2 = svc * 58779 / 100000;
		sx1 = 1.0 * width / 2 + 0 - sc;
		sx2 = 1.0 * width / 2 + 0 - sdc3;
		sx3 = 1.0 * width / 2 + 0 - sdc4;
		sx4 = sdc4 + 1.0 * width / 2 - 0;
		sx5 = sdc3 + 1.0 * width / 2 - 0;
		sx6 = sc + 1.0 * width / 2 - 0;
		sy1 = 1.0 * height / 2 + 0 - svc1;
		sy2 = 1.0 * height / 2 + 0 - svc2;
		sy3 = 1.0 * height / 2 + svc2 - 0;
		sy4 = 1.0 * height / 2 + svc1 - 0;
		// yAdj is half the height minus svc, the y where the inner ellipse crosses the vertical
		// center line above the center.
		yAdj = 1.0 * height / 2 + 0 - svc;
	}
}
