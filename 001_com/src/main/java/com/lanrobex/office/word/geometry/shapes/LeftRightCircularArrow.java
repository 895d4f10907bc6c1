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
 * Band along an ellipse with an arrow head at each end. Angles are in 60000ths of a degree: the band
 * runs clockwise from adj4 to adj3 and each head takes adj2 of it. adj1 is the band thickness and
 * adj5 half the head width, both in 1/100000 of min(w, h).
 */
public class LeftRightCircularArrow extends Geometry {
	private double adj1 = 12500.0;
	private double adj2 = 1142319.0;
	private double adj3 = 20457681.0;
	private double adj4 = 11942319.0;
	private double adj5 = 12500.0;

	private double rwm, rhm, dr, d1, st, sw, head;

	public LeftRightCircularArrow() {
	}

	public LeftRightCircularArrow(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
		Double adj2Value = av.get("adj2");
		if (adj2Value != null)
			this.adj2 = adj2Value;
		Double adj3Value = av.get("adj3");
		if (adj3Value != null)
			this.adj3 = adj3Value;
		Double adj4Value = av.get("adj4");
		if (adj4Value != null)
			this.adj4 = adj4Value;
		Double adj5Value = av.get("adj5");
		if (adj5Value != null)
			this.adj5 = adj5Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		double b1 = st + head;
		double b2 = st + sw - head;
		double[] tip1 = onEllipse(rwm, rhm, st);
		double[] tip2 = onEllipse(rwm, rhm, st + sw);
		double[] o1 = onEllipse(rwm + dr / 2.0, rhm + dr / 2.0, b1);
		double[] i2 = onEllipse(rwm - dr / 2.0, rhm - dr / 2.0, b2);
		double[] ho1 = onEllipse(rwm + d1, rhm + d1, b1);
		double[] hi1 = onEllipse(rwm - d1, rhm - d1, b1);
		double[] ho2 = onEllipse(rwm + d1, rhm + d1, b2);
		double[] hi2 = onEllipse(rwm - d1, rhm - d1, b2);
		path.addCommand(new MoveTo(tip1[0], tip1[1]));
		path.addCommand(new LineTo(ho1[0], ho1[1]));
		path.addCommand(new LineTo(o1[0], o1[1]));
		path.addCommand(new ArcTo(rwm + dr / 2.0, rhm + dr / 2.0, b1, b2 - b1));
		path.addCommand(new LineTo(ho2[0], ho2[1]));
		path.addCommand(new LineTo(tip2[0], tip2[1]));
		path.addCommand(new LineTo(hi2[0], hi2[1]));
		path.addCommand(new LineTo(i2[0], i2[1]));
		path.addCommand(new ArcTo(rwm - dr / 2.0, rhm - dr / 2.0, b2, b1 - b2));
		path.addCommand(new LineTo(hi1[0], hi1[1]));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		double a5 = Math.max(0, Math.min(adj5, 25000.0));
		d1 = ss * a5 / 100000.0;
		dr = ss * Math.max(0, Math.min(adj1, 2.0 * a5)) / 100000.0;
		rwm = w / 2.0 - d1;
		rhm = h / 2.0 - d1;
		st = Math.max(0, Math.min(adj4, 21599999.0));
		double end = Math.max(0, Math.min(adj3, 21599999.0));
		sw = end - st;
		if (sw <= 0)
			sw += 21600000.0;
		head = Math.min(Math.abs(adj2), sw / 2.0);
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
