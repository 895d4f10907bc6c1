/*
 * Parse handler for a gradient stop list: takes no attributes, appends a new GradientStop to stops
 * for each gs child in document order, and throws on any other child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GradientStopList extends ElementHandler {
	public List stops;

	public GradientStopList() {
		super();
		// Raw List, so the unchecked warning on add is suppressed below. It starts empty, so a
		// list with no gs children stays empty.
		stops = new ArrayList<>();

	}

	@Override
	public void parseAttributes(Attributes atts) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler = null;
		if ("gs".equals(name)) {
			handler = new GradientStop();
			stops.add(handler);
		} else {
			throw new RuntimeException(
					"Element 'CT_GradientStopList' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
