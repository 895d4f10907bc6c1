/*
 * Draws a fixed lightning-bolt polygon with no adjustment values. buildPaths sets the path's own
 * width and height to 21600 and gives the eleven corner points as constants in that space, so the
 * outline never depends on what update stores. update separately scales several of the same
 * constants to the shape's width and height.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class LightningBolt extends Geometry {

	private double x1;
	private double x11;
	private double x3;
	private double x4;
	private double x5;
	private double x8;
	private double x9;
	private double y1;
	private double y10;
	private double y11;
	private double y2;
	private double y4;
	private double y6;
	private double y7;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(21600d);
		path.setHeight(21600d);
		// Every point is a literal in the 21600 by 21600 space, so the outline does not depend on
		// the fields update fills.
		path.addCommand(new MoveTo(8472, 0));
		path.addCommand(new LineTo(12860, 6080));
		path.addCommand(new LineTo(11050, 6797));
		path.addCommand(new LineTo(16577, 12007));
		path.addCommand(new LineTo(14767, 12877));
		path.addCommand(new LineTo(21600, 21600));
		path.addCommand(new LineTo(10012, 14915));
		path.addCommand(new LineTo(12222, 13987));
		path.addCommand(new LineTo(5022, 9705));
		path.addCommand(new LineTo(7602, 8382));
		path.addCommand(new LineTo(0, 3890));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Each field is a constant over 21600, times width or height. For example, width 2160
		// gives x1 = 2160*5022/21600 = 502.2.
		x1 = width * 5022 / 21600;
		x3 = width * 8472 / 21600;
		x4 = width * 8757 / 21600;
		x5 = width * 10012 / 21600;
		x8 = width * 12860 / 21600;
		x9 = width * 13917 / 21600;
		x11 = width * 16577 / 21600;
		y1 = height * 3890 / 21600;
		y2 = height * 6080 / 21600;
		y4 = height * 7437 / 21600;
		y6 = height * 9705 / 21600;
		y7 = height * 12007 / 21600;
		y10 = height * 14277 / 21600;
		y11 = height * 14915 / 21600;
	}
}
