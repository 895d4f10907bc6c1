package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Circle with a diagonal bar: a ring whose inside is split in two by a band from the upper left to the
 * lower right; adj is the ring and band thickness in 1/100000 of min(w, h).
 */
public class NoSmoking extends Geometry {
	private double adj = 18750.0;

	private double dr, iwd2, ihd2, stAng1, stAng2, swAng;

	public NoSmoking() {
	}

	public NoSmoking(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new ArcTo(w / 2.0, h / 2.0, 10800000.0, 21600000.0));
		path.addCommand(new CloseCommand());
		double[] p1 = onEllipse(iwd2, ihd2, stAng1);
		path.addCommand(new MoveTo(p1[0], p1[1]));
		path.addCommand(new ArcTo(iwd2, ihd2, stAng1, swAng));
		path.addCommand(new CloseCommand());
		double[] p2 = onEllipse(iwd2, ihd2, stAng2);
		path.addCommand(new MoveTo(p2[0], p2[1]));
		path.addCommand(new ArcTo(iwd2, ihd2, stAng2, swAng));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		dr = Math.min(w, h) * Math.max(0, Math.min(adj, 50000.0)) / 100000.0;
		iwd2 = w / 2.0 - dr;
		ihd2 = h / 2.0 - dr;
		double ang = Math.atan2(h, w);
		double n = iwd2 * ihd2 / Math.hypot(ihd2 * Math.cos(ang), iwd2 * Math.sin(ang));
		// dang is half the angle that the band takes out of each inner half.
		double dang = Math.toDegrees(Math.atan2(dr / 2.0, n)) * 60000.0;
		swAng = -10800000.0 + 2.0 * dang;
		stAng1 = Math.toDegrees(ang) * 60000.0 - dang;
		stAng2 = stAng1 - 10800000.0;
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
