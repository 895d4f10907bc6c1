/*
 * Builds a multiplication sign as a twelve-corner closed polygon made of two bars along the
 * diagonals of the bounds. update first finds the bar end points A and B on the upper-left part of
 * the main diagonal. It then uses the diagonal's slope to intersect bar edges at C, F and L. The
 * remaining points come from mirroring across the vertical and horizontal centre lines, so
 * buildPaths only connects stored points.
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

/**
 * Multiplication sign: two crossed bars along the diagonals; adj1 is the bar thickness.
 */
public class MathMultiply extends Geometry {
	private double adj1 = 23520.0;

	private double xA, yA, xB, yB, yC, xD, xE, xF, xL, yG, yH, yI;

	public MathMultiply() {
	}

	public MathMultiply(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(xA, yA));
		path.addCommand(new LineTo(xB, yB));
		path.addCommand(new LineTo(w / 2.0, yC));
		path.addCommand(new LineTo(xD, yB));
		path.addCommand(new LineTo(xE, yA));
		path.addCommand(new LineTo(xF, h / 2.0));
		path.addCommand(new LineTo(xE, yG));
		path.addCommand(new LineTo(xD, yH));
		path.addCommand(new LineTo(w / 2.0, yI));
		path.addCommand(new LineTo(xB, yH));
		path.addCommand(new LineTo(xA, yG));
		path.addCommand(new LineTo(xL, h / 2.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		double th = ss * Math.max(0, Math.min(adj1, 51965.0)) / 100000.0;
		double a = Math.atan2(h, w);
		double sa = Math.sin(a);
		double ca = Math.cos(a);
		double ta = Math.tan(a);
		double dl = Math.sqrt(w * w + h * h);
		// lM is the diagonal less 51965 / 100000 of it. M lies half of lM along the diagonal from
		// the origin and is the centre of the upper-left bar end.
		double lM = dl - dl * 51965.0 / 100000.0;
		double xM = ca * lM / 2.0;
		double yM = sa * lM / 2.0;
		// A and B lie th / 2 to either side of M, perpendicular to the diagonal, so the distance
		// between them is the bar thickness th.
		double dxAM = sa * th / 2.0;
		double dyAM = ca * th / 2.0;
		xA = xM - dxAM;
		yA = yM + dyAM;
		xB = xM + dxAM;
		yB = yM - dyAM;
		// C is where the upper edges of the two bars meet on the vertical centre line.
		yC = (w / 2.0 - xB) * ta + yB;
		xD = w - xB;
		xE = w - xA;
		// xFE is the horizontal run of a bar edge with slope ta going from height yA down to the
		// middle height h / 2. F and L sit that far in from E and A on the horizontal centre line.
		double xFE = (h / 2.0 - yA) / ta;
		xF = xE - xFE;
		xL = xA + xFE;
		// The lower points mirror the upper ones across the horizontal centre line.
		yG = h - yA;
		yH = h - yB;
		yI = h - yC;
	}
}
