/*
 * Builds a central box with arrows pointing left and right, as one closed polygon. update clamps
 * the adjustments in the order a2, a1, a3, a4, because each later cap depends on an earlier value.
 * It then sets the head lengths x1 and x4, the box edges x2 and x3, and the head and shaft heights
 * y1 to y4 around the vertical centre. buildPaths traces the outline from the left tip, over the
 * top of the box and round the right head, and relies on update having run for the current w and
 * h.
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
 * Box in the middle with arrows pointing left and right from it. Caps are computed in dependency
 * order: adj2, then adj1, adj3 and adj4.
 */
public class LeftRightArrowCallout extends Geometry {
	private double adj1 = 25000.0;
	private double adj2 = 25000.0;
	private double adj3 = 25000.0;
	private double adj4 = 48123.0;

	private double x1, x2, x3, x4, y1, y2, y3, y4;

	public LeftRightArrowCallout() {
	}

	public LeftRightArrowCallout(Map<String, Double> av) {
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
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new LineTo(x1, y1));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x3, 0));
		path.addCommand(new LineTo(x3, y2));
		path.addCommand(new LineTo(x4, y2));
		path.addCommand(new LineTo(x4, y1));
		path.addCommand(new LineTo(w, h / 2.0));
		path.addCommand(new LineTo(x4, y4));
		path.addCommand(new LineTo(x4, y3));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x3, h));
		path.addCommand(new LineTo(x2, h));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double ss = Math.min(w, h);
		// a2 is half the head height. Its cap of 50000 * h / ss keeps both heads within h.
		double a2 = Math.max(0, Math.min(adj2, 50000.0 * h / ss));
		// The shaft height ss * a1 / 100000 may not exceed the head height 2 * ss * a2 / 100000,
		// hence the cap of 2 * a2.
		double a1 = Math.max(0, Math.min(adj1, a2 * 2.0));
		// a3 is the head length measured in from each side. It is held to at most half of w so the
		// two heads cannot cross.
		double a3 = Math.max(0, Math.min(adj3, 50000.0 * w / ss));
		// The box width w * a4 / 100000 is capped to what the two heads leave. For w = 400, h =
		// 100 and a3 = 25000, each head takes 25 and the cap is 100000 - 25000 * 100 / 200 =
		// 87500, giving a box 350 wide.
		double a4 = Math.max(0, Math.min(adj4, 100000.0 - a3 * ss / (w / 2.0)));
		double dy1 = ss * a2 / 100000.0;
		double dy2 = ss * a1 / 200000.0;
		y1 = h / 2.0 - dy1;
		y2 = h / 2.0 - dy2;
		y3 = h / 2.0 + dy2;
		y4 = h / 2.0 + dy1;
		x1 = ss * a3 / 100000.0;
		x4 = w - x1;
		double dx2 = w * a4 / 200000.0;
		x2 = w / 2.0 - dx2;
		x3 = w / 2.0 + dx2;
	}
}
