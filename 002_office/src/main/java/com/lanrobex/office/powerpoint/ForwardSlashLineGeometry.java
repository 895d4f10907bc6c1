/*
 * Draws one open line from the top-left to the bottom-right corner of the current width and
 * height, with no text box and no guides to cache.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ForwardSlashLineGeometry extends ShapeGeometry3 {
	@Override
	public IntRect getTextRect() {
		return null;
	}

	@Override
	public List getPaths() {
		List list = new ArrayList();
		PathData pathdata2 = new PathData();
		pathdata2.addCommand(new MoveToCommand(0.0D, 0.0D));
		pathdata2.addCommand(new LineToPoint(width, height));
		list.add(pathdata2);
		return list;
	}

	@Override
	public void updateGuides() {
	}
}
