/*
 * Draws one open line from the bottom-left to the top-right corner of the current width and
 * height, with no text box, so updateGuides has nothing to cache.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class BackslashLineGeometry extends ShapeGeometry3 {

	@Override
	public IntRect getTextRect() {
		return null;
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData backslashline = new PathData();
		backslashline.addCommand(new MoveToCommand(0.0D, height));
		backslashline.addCommand(new LineToPoint(width, 0.0D));
		list.add(backslashline);
		return list;
	}

	@Override
	public void updateGuides() {
	}

}
