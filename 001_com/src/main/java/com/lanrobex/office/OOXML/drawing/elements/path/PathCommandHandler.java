/*
 * Base handler for path commands whose data comes as point children: each pt element is parsed by
 * a PtHandler that calls this handler's onPoint, and subclasses implement onPoint to collect the
 * coordinates and add a command to the shared PathBuilder.
 */
package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.PathBuilder;
import com.lanrobex.office.OOXML.drawing.elements.PtHandler;


public abstract class PathCommandHandler extends TagSequenceHandler implements PtHandler.Listener {
	public PathCommandHandler(PathBuilder pathBuilder) {
		super(null);
		this.pathBuilder = pathBuilder;
		tags = new TagDescriptor[]{
			new TagDescriptor(-1000, "pt", new PtHandler(this))
		};
	}

	protected PathBuilder pathBuilder;
}
