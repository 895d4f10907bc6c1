/*
 * Places the apex from adj and emits one closed path through the bottom left corner, the apex on
 * the top edge and the bottom right corner. update must run before buildPaths.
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
 * Isosceles triangle; adj places the apex along the top edge (0 left, 100000 right).
 */
public class Triangle extends Geometry {
	private double adj = 50000.0;

	private double apexX;

	public Triangle() {
	}

	public Triangle(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h));
		path.addCommand(new LineTo(apexX, 0));
		path.addCommand(new LineTo(w, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// adj is clamped to 0..100000, so the apex stays on the top edge; w 120 with adj 50000
		// gives apexX 60.
		apexX = w * Math.max(0, Math.min(adj, 100000.0)) / 100000.0;
	}
}
