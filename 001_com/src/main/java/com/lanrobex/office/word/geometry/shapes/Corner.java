package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Corner extends Geometry {
	private double cutX;
	private double cutY;
	private double cutMidX;
	private double cutMidY;
	private double textTop;
	private double textRight;
	private double maxAdj1;
	private double maxAdj2;

	// adj1 sets the height of the horizontal leg.
	// adj2 sets the width of the vertical leg.
	private double adj1 = 50_000;
	private double adj2 = 50_000;

	/**
	 * Instantiates a new Corner with the specified "adj1" value and "adj2"
	 * value.
	 * 
	 * @param adj1
	 *            the adj1 value.
	 * @param adj2
	 *            the adj2 value.
	 */
	public Corner(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Instantiates a new Corner with default value.
	 */
	public Corner() {
	}

	public Corner(Map<String, Double> m) {
		this();
		final Double adj1 = m.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		final Double adj2 = m.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			// An L shape: a vertical leg cutX wide along the left edge and a horizontal leg from
			// cutY down to the bottom edge.
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(cutX, 0));
			path.addCommand(new LineTo(cutX, cutY));
			path.addCommand(new LineTo(w, cutY));
			path.addCommand(new LineTo(w, h));
			path.addCommand(new LineTo(0, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// The caps scale to the shorter side so a leg never passes the far edge. With w = 200 and
		// h = 100, maxAdj1 is 100000 and maxAdj2 is 200000.
		maxAdj1 = h * 100_000 / Math.min(w, h);
		maxAdj2 = w * 100_000 / Math.min(w, h);

		final double a1 = (adj1 < 0) ? 0 : ((adj1 > maxAdj1) ? maxAdj1 : adj1);
		final double a2 = (adj2 < 0) ? 0 : ((adj2 > maxAdj2) ? maxAdj2 : adj2);
		// Both legs scale with the shorter side. With min(w, h) = 100 and the defaults, cutX is 50
		// and cutY is h - 50.
		this.cutX = a2 * Math.min(w, h) / 100000.0;
		this.cutY = h + 0 - (a1 * Math.min(w, h) / 100000.0);
		this.cutMidX = 1 * (cutX) / 2;
		this.cutMidY = (cutY + h) / 2;
		final double ht = w + 0 - h;
		// When the shape is wider than tall, the text box covers the full-width horizontal leg;
		// otherwise it covers the vertical leg from the top.
		this.textTop = ht > 0 ? cutY : 0;
		this.textRight = ht > 0 ? w : cutX;
	}

}
