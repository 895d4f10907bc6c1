/*
 * Builds a horizontal scroll from three paths, returned in this order: an unstroked filled
 * outline, an unstroked DarkenLess fill over the curl interiors, and an unfilled stroked path for
 * the outline and roll lines. Every size comes from curlHeight, a clamped fraction of the shorter
 * box side, and from its half and quarter. update computes these and buildPaths only reads them,
 * so update must run first. None of the three paths allows extrusion.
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

public class HorizontalScroll extends Geometry {
	/**
	 * adj is in 100000ths of the shorter side and update clamps it to 0..25000.
	 */
	private double adj = 12500;

	private double curlHeight, halfCurlHeight, rightCurlX, quarterCurlHeight, topRollY, secondRollY, lowerRollY,
			rightInnerX, bottomRollY, bottomCurlY;

	public HorizontalScroll() {
	}

	public HorizontalScroll(Map<String, Double> av) {
		this();
		Double adjTemp = av.get("adj");
		if (adjTemp != null)
			this.adj = adjTemp;
	}

	public HorizontalScroll(double adj) {
		this();
		this.adj = adj;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath shadowPath = new CommonPath();
		shadowPath.setExtrusionOk(false);
		shadowPath.setStroke(false);
		shadowPath.addCommand(new MoveTo(width, halfCurlHeight));
		// This arc and the ones below are sized by halfCurlHeight or quarterCurlHeight, which
		// shape the rolled ends of the scroll.
		shadowPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 0, 5400000));
		shadowPath.addCommand(new LineTo(rightInnerX, halfCurlHeight));
		shadowPath.addCommand(new ArcToCommand(quarterCurlHeight, quarterCurlHeight, 0, 10800000));
		shadowPath.addCommand(new LineTo(rightCurlX, curlHeight));
		shadowPath.addCommand(new LineTo(halfCurlHeight, curlHeight));
		shadowPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 16200000, -5400000));
		shadowPath.addCommand(new LineTo(0, bottomCurlY));
		shadowPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 10800000, -10800000));
		shadowPath.addCommand(new LineTo(curlHeight, bottomRollY));
		shadowPath.addCommand(new LineTo(rightInnerX, bottomRollY));
		shadowPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 5400000, -5400000));
		shadowPath.addCommand(new CloseCommand());
		// The same commands open surfacePath, so its darker fill covers exactly the region this
		// closed sub-path outlines.
		shadowPath.addCommand(new MoveTo(halfCurlHeight, secondRollY));
		shadowPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 5400000, -5400000));
		shadowPath.addCommand(new ArcToCommand(quarterCurlHeight, quarterCurlHeight, 0, -10800000));
		shadowPath.addCommand(new CloseCommand());

		paths.add(shadowPath);

		CommonPath surfacePath = new CommonPath();
		surfacePath.setExtrusionOk(false);
		surfacePath.setFill(CommonPath.Fill.DarkenLess);
		surfacePath.setStroke(false);
		surfacePath.addCommand(new MoveTo(halfCurlHeight, secondRollY));
		surfacePath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 5400000, -5400000));
		surfacePath.addCommand(new ArcToCommand(quarterCurlHeight, quarterCurlHeight, 0, -10800000));
		surfacePath.addCommand(new CloseCommand());
		surfacePath.addCommand(new MoveTo(rightInnerX, curlHeight));
		surfacePath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 5400000, -16200000));
		surfacePath.addCommand(new ArcToCommand(quarterCurlHeight, quarterCurlHeight, 10800000, -10800000));
		surfacePath.addCommand(new CloseCommand());
		paths.add(surfacePath);

		CommonPath windingsPath = new CommonPath();
		windingsPath.setExtrusionOk(false);
		windingsPath.setFill(CommonPath.Fill.None);
		// After one closed outline, this path adds open sub-paths for the lines of the two rolls.
		// Each starts with a MoveTo and is never closed, and the path is marked Fill.None.
		windingsPath.addCommand(new MoveTo(0, topRollY));
		windingsPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 10800000, 5400000));
		windingsPath.addCommand(new LineTo(rightCurlX, curlHeight));
		windingsPath.addCommand(new LineTo(rightCurlX, halfCurlHeight));
		windingsPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 10800000, 10800000));
		windingsPath.addCommand(new LineTo(width, lowerRollY));
		windingsPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 0, 5400000));
		windingsPath.addCommand(new LineTo(curlHeight, bottomRollY));
		windingsPath.addCommand(new LineTo(curlHeight, bottomCurlY));
		windingsPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 0, 10800000));
		windingsPath.addCommand(new CloseCommand());
		windingsPath.addCommand(new MoveTo(rightCurlX, curlHeight));
		windingsPath.addCommand(new LineTo(rightInnerX, curlHeight));
		windingsPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 5400000, -5400000));
		windingsPath.addCommand(new MoveTo(rightInnerX, curlHeight));
		windingsPath.addCommand(new LineTo(rightInnerX, halfCurlHeight));
		windingsPath.addCommand(new ArcToCommand(quarterCurlHeight, quarterCurlHeight, 0, 10800000));
		windingsPath.addCommand(new MoveTo(halfCurlHeight, secondRollY));
		windingsPath.addCommand(new LineTo(halfCurlHeight, topRollY));
		windingsPath.addCommand(new ArcToCommand(quarterCurlHeight, quarterCurlHeight, 10800000, 10800000));
		windingsPath.addCommand(new ArcToCommand(halfCurlHeight, halfCurlHeight, 0, 10800000));
		windingsPath.addCommand(new MoveTo(curlHeight, topRollY));
		windingsPath.addCommand(new LineTo(curlHeight, bottomRollY));

		paths.add(windingsPath);

		return paths;
	}

	@Override
	public void update() {
		// Example: width 400, height 200 and adj 12500 give curlHeight 25, halfCurlHeight 12.5,
		// quarterCurlHeight 6.25, topRollY 37.5, secondRollY 50, bottomRollY 175, bottomCurlY
		// 187.5, lowerRollY 162.5, rightCurlX 375 and rightInnerX 387.5.
		double a;
		if (adj < 0)
			a = 0;
		else if (adj > 25000)
			a = 25000;
		else
			a = adj;

		// The locals shadow the fields of the same names, and each is copied to its field at once.
		// lowerRollY reads the field bottomRollY, so that field must be assigned before it, as it
		// is below.
		double curlHeight = a * Math.min(width, height) / 100000.0;
		this.curlHeight = curlHeight;
		double halfCurlHeight = curlHeight * 1.0 / 2.0;
		this.halfCurlHeight = halfCurlHeight;
		double quarterCurlHeight = curlHeight * 1.0 / 4.0;
		this.quarterCurlHeight = quarterCurlHeight;
		// curlHeight+halfCurlHeight
		this.topRollY = 0 + curlHeight + halfCurlHeight;
		// curlHeight+curlHeight
		this.secondRollY = 0 + curlHeight + curlHeight;
		// 0+height-curlHeight
		this.bottomRollY = 0 + height - curlHeight;
		// 0+height-halfCurlHeight
		this.bottomCurlY = 0 + height - halfCurlHeight;
		// 0+bottomRollY-halfCurlHeight
		this.lowerRollY = 0 + bottomRollY - halfCurlHeight;

		this.rightCurlX = 0 + width - curlHeight;
		this.rightInnerX = 0 + width - halfCurlHeight;
	}
}
