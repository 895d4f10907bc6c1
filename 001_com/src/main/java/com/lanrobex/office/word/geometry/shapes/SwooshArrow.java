/*
 * Computes the outline of a swoosh arrow from the bounds w, h and two adjust values, then emits it
 * as one closed path. update derives every corner and control point into fields, and buildPaths
 * only reads them. So update must have run for the current w and h before paths are built, or
 * every point stays at 0.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.QuadBezTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Curved sweep from the lower left corner ending in an arrow head at the upper right. adj1 is the
 * thickness (1/100000 of h) and adj2 the head length (1/100000 of min(w, h)).
 */
public class SwooshArrow extends Geometry {
	private double adj1 = 25000.0;
	private double adj2 = 16667.0;

	private double xB, yB, xC, yD, xE, yE, xF, yF, xP1, yP1, xP2, yP2;

	public SwooshArrow() {
	}

	public SwooshArrow(Map<String, Double> av) {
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
		path.addCommand(new MoveTo(0, h));
		path.addCommand(new QuadBezTo(xP1, yP1, xB, yB));
		path.addCommand(new LineTo(xC, 0));
		path.addCommand(new LineTo(w, yD));
		path.addCommand(new LineTo(xE, yE));
		path.addCommand(new LineTo(xF, yF));
		path.addCommand(new QuadBezTo(xP2, yP2, 0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		// adj1 is clamped to 1..75000 and adj2 to 0..70000*w/ss. For example, w 200 and h 100 give
		// ss 100, ad1 25 and ad2 16.667, so xB is 183.33 and yB is 12.5.
		double a1 = Math.max(1.0, Math.min(adj1, 75000.0));
		double a2 = Math.max(0, Math.min(adj2, 70000.0 * w / ss));
		double ad1 = h * a1 / 100000.0;
		double ad2 = ss * a2 / 100000.0;
		xB = w - ad2;
		yB = ss / 8.0;
		// The head edges slant by 90/14 degrees (tan about 0.1127). With the numbers above, dx0 is
		// 1.41, xC 181.92, yF 37.5, xF 186.15, xE 187.56, yE 50 and the tip yD 30.
		double tanAlfa = Math.tan(Math.toRadians(90.0 / 14.0));
		double dx0 = ss / 8.0 * tanAlfa;
		xC = xB - dx0;
		yF = yB + ad1;
		xF = xB + ad1 * tanAlfa;
		xE = xF + dx0;
		yE = yF + ss / 8.0;
		yD = yE / 2.0 + h / 20.0;
		xP1 = w / 6.0;
		yP1 = h / 3.0;
		xP2 = w / 4.0;
		yP2 = yF + h / 12.0;
	}
}
