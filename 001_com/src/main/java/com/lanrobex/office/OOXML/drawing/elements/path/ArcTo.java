/*
 * Turns an arc element into path command 5 on the shared PathBuilder.
 */
package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.PathBuilder;

import org.xml.sax.Attributes;

public class ArcTo extends ElementHandler {
	public ArcTo(PathBuilder pathBuilder) {
		super(null);
		this.pathBuilder = pathBuilder;
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		// The four attribute strings are passed unparsed in the fixed order wR, hR, stAng, swAng,
		// so the builder depends on this position order.
		String[] arcAttributes = {
				getAttribute(attr, "wR", reader),
				getAttribute(attr, "hR", reader),
				getAttribute(attr, "stAng", reader),
				getAttribute(attr, "swAng", reader)
		};
		pathBuilder.addCommand(5, arcAttributes);
		super.startElement(name, attr, reader);
	}

	private PathBuilder pathBuilder;
}
