/*
 * Draws four filled right-angled triangles, one in each corner of the w by h box, each with both
 * legs equal to tabSize. update derives that size from the box diagonal and turns it into offsets
 * from the bottom and right edges. buildPaths only reads those fields, so update must run after
 * any size change; before its first call all three are zero.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class CornerTabs extends Geometry {
	/**
	 * One twentieth of the box diagonal, so one size serves both axes and all four triangles have
	 * equal legs.
	 */
	private double tabSize;
	private double tabBottomY;
	private double tabRightX;

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(tabSize, 0));
			path.addCommand(new LineTo(0, tabSize));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(0, tabBottomY));
			path.addCommand(new LineTo(tabSize, h));
			path.addCommand(new LineTo(0, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(tabRightX, 0));
			path.addCommand(new LineTo(w, 0));
			path.addCommand(new LineTo(w, tabSize));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(w, tabBottomY));
			path.addCommand(new LineTo(w, h));
			path.addCommand(new LineTo(tabRightX, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// Example: w 300 and h 400 give a diagonal of 500, so tabSize is 25, tabBottomY 375 and
		// tabRightX 275.
		double tw = Math.sqrt(w * w + h * h + 0);
		this.tabSize = 1 * tw / 20;
		this.tabBottomY = h + 0 - tabSize;
		this.tabRightX = w + 0 - tabSize;
	}

}
