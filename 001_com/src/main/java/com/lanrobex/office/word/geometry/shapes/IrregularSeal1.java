/*
 * Draws a fixed 24-point jagged starburst as one closed polygon. Its vertices are constants in a
 * 21600 by 21600 path space set on the path, not in width and height, so buildPaths does not read
 * anything update computes. update only stores eight coordinates of particular vertices, scaled to
 * the current box.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class IrregularSeal1 extends Geometry {
	private double leftSpikeX, bottomSpikeX, rightSpikeX, rightTipX, topSpikeY,
			leftSpikeY, bottomLeftY, rightTipY;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(21600.0);
		path.setHeight(21600.0);
		path.addCommand(new MoveTo(10800, 5800));
		path.addCommand(new LineTo(14522, 0));
		path.addCommand(new LineTo(14155, 5325));
		path.addCommand(new LineTo(18380, 4457));
		path.addCommand(new LineTo(16702, 7315));
		path.addCommand(new LineTo(21097, 8137));
		path.addCommand(new LineTo(17607, 10475));
		path.addCommand(new LineTo(21600, 13290));
		path.addCommand(new LineTo(16837, 12942));
		path.addCommand(new LineTo(18145, 18095));
		path.addCommand(new LineTo(14020, 14457));
		path.addCommand(new LineTo(13247, 19737));
		path.addCommand(new LineTo(10532, 14935));
		path.addCommand(new LineTo(8485, 21600));
		path.addCommand(new LineTo(7715, 15627));
		path.addCommand(new LineTo(4762, 17617));
		path.addCommand(new LineTo(5667, 13937));
		path.addCommand(new LineTo(135, 14587));
		path.addCommand(new LineTo(3722, 11775));
		path.addCommand(new LineTo(0, 8615));
		path.addCommand(new LineTo(4627, 7617));
		path.addCommand(new LineTo(370, 2295));
		path.addCommand(new LineTo(7312, 6320));
		path.addCommand(new LineTo(8352, 2295));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Each value is a vertex coordinate from buildPaths rescaled from 21600 units to the box.
		// For example, leftSpikeX uses the x of vertex (4627, 7617) and is 46.27 for width 216,
		// while the y values come from vertices such as (0, 8615) and (21600, 13290).
		this.leftSpikeX = width * 4627.0 / 21600.0;
		this.bottomSpikeX = width * 8485.0 / 21600.0;
		this.rightSpikeX = width * 16702.0 / 21600.0;
		this.rightTipX = width * 14522.0 / 21600.0;
		this.topSpikeY = height * 6320.0 / 21600.0;
		this.leftSpikeY = height * 8615.0 / 21600.0;
		this.bottomLeftY = height * 13937.0 / 21600.0;
		this.rightTipY = height * 13290.0 / 21600.0;

	}
}
