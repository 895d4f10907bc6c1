package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * An effect container (a:effectDag, a:cont): its kind ("sib" or "tree") and name. Its effects are
 * read past, since no effect of a container is drawn.
 */
public class BlendContainer extends ElementHandler {
	public String type = "sib";
	public String name;

	@Override
	public void parseAttributes(Attributes atts) {
		String s = atts.getValue("type");
		if (s != null) {
			type = s;
		}
		name = atts.getValue("name");
	}

	@Override
	public ElementHandler createChild(String localName) {
		return new UnknownElement();
	}
}
