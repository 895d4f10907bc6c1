package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ellipse filling the bounds, drawn as one full-turn arc from the left edge.
 */
public class Ellipse extends Geometry {

	public Ellipse() {
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, h / 2.0));
		path.addCommand(new ArcTo(w / 2.0, h / 2.0, 10800000.0, 21600000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// The radii follow the size directly.
	}
}
