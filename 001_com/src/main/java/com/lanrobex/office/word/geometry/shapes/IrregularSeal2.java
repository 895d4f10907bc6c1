/*
 * Draws a fixed 28-point jagged starburst as one closed polygon whose vertices are constants in a
 * 21600 by 21600 path space set on the path. buildPaths reads none of the fields, so the order of
 * calls to update does not change the outline. update only stores scaled coordinates of selected
 * vertices.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class IrregularSeal2 extends Geometry {
	private double topSpikeX, leftSpikeX, bottomTipX, rightBottomX, topSpikeY,
			leftTopY, leftMidY, bottomTipY, lowerSpikeY, rightSpikeY;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(21600.0);
		path.setHeight(21600.0);
		// The outline touches the path-space edges only at (14790, 0), (21600, 6645), (4917,
		// 21600) and (0, 12877), then closes back from (9722, 1887) to this start point.
		path.addCommand(new MoveTo(11462, 4342));
		path.addCommand(new LineTo(14790, 0));
		path.addCommand(new LineTo(14525, 5777));
		path.addCommand(new LineTo(18007, 3172));
		path.addCommand(new LineTo(16380, 6532));
		path.addCommand(new LineTo(21600, 6645));
		path.addCommand(new LineTo(16985, 9402));
		path.addCommand(new LineTo(18270, 11290));
		path.addCommand(new LineTo(16380, 12310));
		path.addCommand(new LineTo(18877, 15632));
		path.addCommand(new LineTo(14640, 14350));
		path.addCommand(new LineTo(14942, 17370));
		path.addCommand(new LineTo(12180, 15935));
		path.addCommand(new LineTo(11612, 18842));
		path.addCommand(new LineTo(9872, 17370));
		path.addCommand(new LineTo(8700, 19712));
		path.addCommand(new LineTo(7527, 18125));
		path.addCommand(new LineTo(4917, 21600));
		path.addCommand(new LineTo(4805, 18240));
		path.addCommand(new LineTo(1285, 17825));
		path.addCommand(new LineTo(3330, 15370));
		path.addCommand(new LineTo(0, 12877));
		path.addCommand(new LineTo(3935, 11592));
		path.addCommand(new LineTo(1172, 8270));
		path.addCommand(new LineTo(5372, 7817));
		path.addCommand(new LineTo(4502, 3625));
		path.addCommand(new LineTo(8550, 6382));
		path.addCommand(new LineTo(9722, 1887));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The values are vertex coordinates rescaled from 21600 units to the box. For example,
		// rightSpikeY uses vertex (21600, 6645) and is 66.45 for height 216, and topSpikeX with
		// topSpikeY give the final vertex (9722, 1887).
		this.topSpikeX = width * 9722.0 / 21600.0;
		this.leftSpikeX = width * 5372.0 / 21600.0;
		this.bottomTipX = width * 11612.0 / 21600.0;
		this.rightBottomX = width * 14640.0 / 21600.0;
		this.topSpikeY = height * 1887.0 / 21600.0;
		this.leftTopY = height * 6382.0 / 21600.0;
		this.leftMidY = height * 12877.0 / 21600.0;
		double bottomSpikeY = height * 19712.0 / 21600.0;
		this.bottomTipY = height * 18842.0 / 21600.0;
		this.lowerSpikeY = height * 15935.0 / 21600.0;
		this.rightSpikeY = height * 6645.0 / 21600.0;

	}
}
