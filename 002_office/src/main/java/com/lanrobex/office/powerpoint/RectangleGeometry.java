/*
 * Builds one closed rectangular path from (0,0) to (width, height), with the default PathData fill
 * and stroke. No guides are needed, so updateGuides does nothing, and the bounds are width and
 * height truncated to int.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class RectangleGeometry extends ShapeGeometry3 {
	@Override
	public IntRect getBounds() {
		return new IntRect(0,0,(int)width,(int)height);
	}

	@Override
	public List getPaths() {
		List path=new ArrayList();
		final PathData rectData=new PathData();
		rectData.addCommand(new MoveToCommand(0.0, 0.0));
		rectData.addCommand(new LineToPoint(width, 0.0));
		rectData.addCommand(new LineToPoint(width, height));
		rectData.addCommand(new LineToPoint(0.0, height));
		rectData.addCommand(new CloseCommand());
		path.add(rectData);
		return path;
	}

	@Override
	public void updateGuides() {
	}

}
