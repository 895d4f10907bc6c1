package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.drawing.PathBuilder;

/**
 * "lnTo": adds command 2 to the path with the point of its "pt" child.
 */
public class LineToElement extends PathCommandHandler {

	public LineToElement(PathBuilder pathBuilder) {
		super(pathBuilder);
	}

	@Override
	public void onPoint(String x, String y) {
		pathBuilder.addCommand(2, new String[] { x, y });
	}
}
