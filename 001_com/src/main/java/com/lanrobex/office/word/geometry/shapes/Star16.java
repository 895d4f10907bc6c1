/*
 * Traces a sixteen-pointed star as one closed path of thirty-two vertices that alternate between
 * outer points on the ellipse filling the box and inner points on an ellipse scaled by adj. update
 * derives the outer offsets from fixed ratios out of 100000 of the half width and half height. It
 * derives the inner offsets from a second set of ratios applied to sc and svc, plus a 45 degree
 * box on the inner ellipse. buildPaths reads the vertex fields, starting at the left middle, going
 * up over the top and back round the bottom.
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

public class Star16 extends Geometry {

	private double adj = 37500;
	private double x1, x2, x3, x4, x5, x6;
	private double y1, y2, y3, y4, y5, y6, yAdj;
	private double sx1, sx2, sx3, sx4, sx5, sx6, sx7, sx8;
	private double sy1, sy2, sy3, sy4, sy5, sy6, sy7, sy8;
	private double ir, it, ib, il;

	public Star16(double adj) {
		this();
		this.adj = adj;
	}

	public Star16() {
		// DO NOTHING
	}

	/**
	 * Only the adj key is read; if it is missing, adj stays 37500.
	 */
	public Star16(Map<String, Double> map) {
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
		p.addCommand(new LineTo(sx1, sy4));
		p.addCommand(new LineTo(x1, y3));
		p.addCommand(new LineTo(sx2, sy3));
		p.addCommand(new LineTo(x2, y2));
		p.addCommand(new LineTo(sx3, sy2));
		p.addCommand(new LineTo(x3, y1));
		p.addCommand(new LineTo(sx4, sy1));
		p.addCommand(new LineTo(1.0 * width / 2, 0));
		p.addCommand(new LineTo(sx5, sy1));
		p.addCommand(new LineTo(x4, y1));
		p.addCommand(new LineTo(sx6, sy2));
		p.addCommand(new LineTo(x5, y2));
		p.addCommand(new LineTo(sx7, sy3));
		p.addCommand(new LineTo(x6, y3));
		p.addCommand(new LineTo(sx8, sy4));
		p.addCommand(new LineTo(width, 1.0 * height / 2));
		p.addCommand(new LineTo(sx8, sy5));
		p.addCommand(new LineTo(x6, y4));
		p.addCommand(new LineTo(sx7, sy6));
		p.addCommand(new LineTo(x5, y5));
		p.addCommand(new LineTo(sx6, sy7));
		p.addCommand(new LineTo(x4, y6));
		p.addCommand(new LineTo(sx5, sy8));
		p.addCommand(new LineTo(1.0 * width / 2, height));
		p.addCommand(new LineTo(sx4, sy8));
		p.addCommand(new LineTo(x3, y6));
		p.addCommand(new LineTo(sx3, sy7));
		p.addCommand(new LineTo(x2, y5));
		p.addCommand(new LineTo(sx2, sy6));
		p.addCommand(new LineTo(x1, y4));
		p.addCommand(new LineTo(sx1, sy5));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		double _adj = adj < 0 ? 0 : (adj > 50000 ? 50000 : adj);
		// Each outer point is the center plus or minus a fixed share of the half size, so x1 and
		// x6, y1 and y6, and the other pairs mirror each other about the center. For a 200x200
		// box, hc1 = 92.388, so x1 = 7.612 and x6 = 192.612.
		double hc1 = 1.0 * width / 2 * 92388 / 100000;
		double hc2 = 1.0 * width / 2 * 70711 / 100000;
		double hc3 = 1.0 * width / 2 * 38268 / 100000;
		double vc1 = 1.0 * height / 2 * 92388 / 100000;
		double vc2 = 1.0 * height / 2 * 70711 / 100000;
		double vc3 = 1.0 * height / 2 * 38268 / 100000;
		x1 = 1.0 * width / 2 + 0 - hc1;
		x2 = 1.0 * width / 2 + 0 - hc2;
		x3 = 1.0 * width / 2 + 0 - hc3;
		x4 = hc3 + 1.0 * width / 2 - 0;
		x5 = hc2 + 1.0 * width / 2 - 0;
		x6 = hc1 + 1.0 * width / 2 - 0;
		y1 = 1.0 * height / 2 + 0 - vc1;
		y2 = 1.0 * height / 2 + 0 - vc2;
		y3 = 1.0 * height / 2 + 0 - vc3;
		y4 = 1.0 * height / 2 + vc3 - 0;
		y5 = 1.0 * height / 2 + vc2 - 0;
		y6 = 1.0 * height / 2 + vc1 - 0;
		// adj is clamped to 0..50000 and gives the inner radius as a share of half the size, out
		// of 50000. The default 37500 on 200x200 gives sc = svc = 75 and sdc1 = 73.559, making sx1
		// = 26.441.
		double sc = 1.0 * width / 2 * _adj / 50000;
		double svc = 1.0 * height / 2 * _adj / 50000;
		double sdc1 = sc * 98079 / 100000;
		double sdc2 = sc * 83147 / 100000;
		double sdc3 = sc * 55557 / 100000;
		double sdc4 = sc * 19509 / 100000;
		double vsdc1 = svc * 98079 / 100000;
		double vsdc2 = svc * 83147 / 100000;
		double vsdc3 = svc * 55557 / 100000;
		double vsdc4 = svc * 19509 / 100000;
		sx1 = 1.0 * width / 2 + 0 - sdc1;
		sx2 = 1.0 * width / 2 + 0 - sdc2;
		sx3 = 1.0 * width / 2 + 0 - sdc3;
		sx4 = 1.0 * width / 2 + 0 - sdc4;
		sx5 = sdc4 + 1.0 * width / 2 - 0;
		sx6 = sdc3 + 1.0 * width / 2 - 0;
		sx7 = sdc2 + 1.0 * width / 2 - 0;
		sx8 = sdc1 + 1.0 * width / 2 - 0;
		sy1 = 1.0 * height / 2 + 0 - vsdc1;
		sy2 = 1.0 * height / 2 + 0 - vsdc2;
		sy3 = 1.0 * height / 2 + 0 - vsdc3;
		sy4 = 1.0 * height / 2 + 0 - vsdc4;
		sy5 = 1.0 * height / 2 + vsdc4 - 0;
		sy6 = 1.0 * height / 2 + vsdc3 - 0;
		sy7 = 1.0 * height / 2 + vsdc2 - 0;
		sy8 = 1.0 * height / 2 + vsdc1 - 0;
		// il, it, ir and ib are the sides of the box whose corners lie at 45 degrees on the inner
		// ellipse. With sc = 75, il45 is about 53.03, so il = 46.97 and ir = 153.03.
		double il45 = sc * Math.cos(Math.toRadians(45));
		double it45 = svc * Math.sin(Math.toRadians(45));
		il = 1.0 * width / 2 + 0 - il45;
		it = 1.0 * height / 2 + 0 - it45;
		ir = il45 + 1.0 * width / 2 - 0;
		ib = 1.0 * height / 2 + it45 - 0;
		// yAdj is where the inner ellipse crosses the vertical center line above the center: 100 -
		// 75 = 25 in the example.
		yAdj = 1.0 * height / 2 + 0 - svc;
	}
}
