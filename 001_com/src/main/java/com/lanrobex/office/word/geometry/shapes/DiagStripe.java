/*
 * update clamps adj to 0..100000 and sets x2 and y2 to that share of w and h; buildPaths reads
 * them as update last left them.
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
 * Diagonal band from the lower left corner to the top edge; adj is its width along the edges.
 */
public class DiagStripe extends Geometry {
	private double adj = 50000.0;

	private double x2, y2;

	public DiagStripe() {
	}

	public DiagStripe(Map<String, Double> av) {
		this();
		Double adjValue = av.get("adj");
		if (adjValue != null)
			this.adj = adjValue;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// With w 200, h 100 and adj 50000 the corners are (0,50), (100,0), the top right (200,0)
		// and the bottom left (0,100).
		path.addCommand(new MoveTo(0, y2));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(w, 0));
		path.addCommand(new LineTo(0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// Values outside the range are pulled to the nearest end, so adj 120000 draws as 100000.
		double a = Math.max(0, Math.min(adj, 100000.0));
		x2 = w * a / 100000.0;
		y2 = h * a / 100000.0;
	}
}
