/*
 * Builds a left-pointing block arrow: a head with its tip at (0, height/2) and its base at
 * shaftEndX, joined to a shaft that runs to the right edge. adj1 sets shaft thickness as a
 * fraction of height, and adj2 sets head length as a fraction of the shorter side, both in
 * 100000ths. update clamps them and computes the coordinates buildPaths reads, so update must run
 * first.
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

public class LeftArrow extends Geometry {
	private double adj1 = 50000, adj2 = 50000;

	private double maxAdj2, headBaseX, shaftEndX, shaftTopY, shaftBottomY;

	public LeftArrow() {
	}

	public LeftArrow(Map<String, Double> av) {
		this();
		Double adj1Temp = av.get("adj1");
		if (adj1Temp != null)
			this.adj1 = adj1Temp;
		Double adj2Temp = av.get("adj2");
		if (adj2Temp != null)
			this.adj2 = adj2Temp;
	}

	public LeftArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, height / 2.0));
		path.addCommand(new LineTo(shaftEndX, 0));
		path.addCommand(new LineTo(shaftEndX, shaftTopY));
		path.addCommand(new LineTo(width, shaftTopY));
		path.addCommand(new LineTo(width, shaftBottomY));
		path.addCommand(new LineTo(shaftEndX, shaftBottomY));
		path.addCommand(new LineTo(shaftEndX, height));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// maxAdj2 caps the head length ah at width. Example with width 400, height 100 and the
		// defaults: ah is 50, the shaft runs from y 25 to 75, and headBaseX is 25.
		maxAdj2 = width * 100000.0 / Math.min(width, height);
		double a1;
		if (adj1 < 0)
			a1 = 0;
		else if (adj1 > 100000)
			a1 = 100000;
		else
			a1 = adj1;
		double a2;
		if (adj2 < 0)
			a2 = 0;
		else if (adj2 > maxAdj2)
			a2 = maxAdj2;
		else
			a2 = adj2;

		double ah = a2 * Math.min(width, height) / 100000;
		double x2 = 0 + ah;
		double dy1 = a1 * height / 200000;
		double y1 = height / 2.0 + 0 - dy1;
		double y2 = height / 2.0 + dy1 - 0;
		double dx2 = y1 * ah / (height / 2.0);
		double x1 = 0 + x2 - dx2;
		headBaseX = x1;
		shaftEndX = x2;
		shaftTopY = y1;
		shaftBottomY = y2;
	}
}
