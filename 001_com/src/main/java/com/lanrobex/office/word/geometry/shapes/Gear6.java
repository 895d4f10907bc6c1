package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gear wheel with six teeth, the first pointing up and to the right (330 degrees). adj1 is the tooth
 * height and adj2 the width of a tooth top, both in 1/100000 of min(w, h).
 */
public class Gear6 extends Geometry {
	private double adj1 = 15000.0;
	private double adj2 = 3526.0;

	private double th, hw, rw, rh, ha;

	public Gear6() {
	}

	public Gear6(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
		Double adj2Value = av.get("adj2");
		if (adj2Value != null)
			this.adj2 = adj2Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		for (int i = 0; i < 6; i++) {
			double c = 19800000.0 + i * 3600000.0;
			double cr = Math.toRadians(c / 60000.0);
			double[] a = onEllipse(rw, rh, c - ha);
			double[] d = onEllipse(rw, rh, c + ha);
			double[] m = onEllipse(rw, rh, c);
			// The tooth top is centred th outside the root along the tooth's direction and is 2 * hw wide.
			if (i == 0)
				path.addCommand(new MoveTo(a[0], a[1]));
			else
				path.addCommand(new LineTo(a[0], a[1]));
			path.addCommand(new LineTo(m[0] + th * Math.cos(cr) + hw * Math.sin(cr), m[1] + th * Math.sin(cr) - hw * Math.cos(cr)));
			path.addCommand(new LineTo(m[0] + th * Math.cos(cr) - hw * Math.sin(cr), m[1] + th * Math.sin(cr) + hw * Math.cos(cr)));
			path.addCommand(new LineTo(d[0], d[1]));
			path.addCommand(new ArcTo(rw, rh, c + ha, 3600000.0 - 2.0 * ha));
		}
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		th = ss * Math.max(0, Math.min(adj1, 20000.0)) / 100000.0;
		hw = ss * Math.max(0, Math.min(adj2, 5358.0)) / 200000.0;
		double l3 = th + hw;
		rh = h / 2.0 - th;
		rw = w / 2.0 - th;
		// ha is half the angle a tooth takes at its root on the inner ellipse.
		ha = Math.toDegrees(Math.atan2(l3, Math.min(rw, rh))) * 60000.0;
	}

	/**
	 * The point of the ellipse with radii rw, rh around the centre that lies in the direction ang
	 * (60000ths of a degree) seen from the centre.
	 */
	private double[] onEllipse(double rw, double rh, double ang) {
		double t = Math.toRadians(ang / 60000.0);
		double n = rw * rh / Math.sqrt(Math.pow(rh * Math.cos(t), 2) + Math.pow(rw * Math.sin(t), 2));
		return new double[] { w / 2.0 + n * Math.cos(t), h / 2.0 + n * Math.sin(t) };
	}
}
