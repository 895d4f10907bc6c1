/*
 * Builds one closed path measured directly in width and height rather than a fixed grid: an
 * ellipse traced from the bottom middle through three quarter turns and a final arc, then a tail
 * along the right edge to the bottom-right corner. update must run before buildPaths, because
 * buildPaths reads ang1 and ib, which stay 0.0 until update sets them.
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

public class FlowChartMagneticTape extends Geometry {

	private double ang1;

	private double il;

	private double ir;

	private double it;

	private double ib;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			// Each 5400000 arc is 90 degrees with radii half the width and height; the last arc
			// sweeps ang1, then the lines drop to ib on the right edge and on to the bottom-right
			// corner.
			commonPath.addCommand(new MoveTo(width/2.0, height));
			commonPath.addCommand(new ArcToCommand(width/2.0, height / 2.0, 5400000,  5400000));
			commonPath.addCommand(new ArcToCommand(width/2.0, height / 2.0, 10800000, 5400000));
			commonPath.addCommand(new ArcToCommand(width/ 2.0, height / 2.0, 16200000,
					5400000));
			commonPath.addCommand(new ArcToCommand(width/2.0, height / 2.0, 0, ang1));
			commonPath.addCommand(new LineTo(width, ib));
			commonPath.addCommand(new LineTo(width, height));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update() {
		// swR and shR are the offsets of the 45-degree points of the ellipse; for width 200 and
		// height 100 they are about 70.71 and 35.36, giving il 29.29, ir 170.71, it 14.64 and ib
		// 85.36, while ang1 becomes 60000 times about 26.57 degrees, roughly 1593900.
		double swR = (width / 2.0) * Math.cos(Math.toRadians(45));
		double shR = (height / 2.0) * Math.sin(Math.toRadians(45));
		il = 0 + width / 2.0 - swR;
		ir = 0 + width / 2.0 + swR;
		it = 0 + height / 2.0 - shR;
		ib = 0 + height / 2.0 + shR;
		// angle in 60000ths of a degree
		ang1 = 60000 * Math.toDegrees(Math.atan2(height, width));
	}
}
