package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.drawing.PathBuilder;

/**
 * "moveTo": adds command 0 to the path with the point of its "pt" child.
 */
public class MoveToElement extends PathCommandHandler {

	public MoveToElement(PathBuilder pathBuilder) {
		super(pathBuilder);
	}

	@Override
	public void onPoint(String x, String y) {
		pathBuilder.addCommand(0, new String[] { x, y });
	}
}
