/*
 * Stores whichever of a dgm or chart child appears, each in its own field, and throws on any other
 * child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimationElementChoice extends ElementHandler {
	public AnimationDgmElement dgm;
	public AnimationChartElement chart;

	public AnimationElementChoice() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		// Both fields can be set if both tags appear; a repeated tag replaces the previous object.
		ElementHandler handler;
		if ("dgm".equals(localName)) {
			handler = (this.dgm = new AnimationDgmElement());
		} else {
			if (!"chart".equals(localName)) {
				throw new RuntimeException("Element 'CT_AnimationElementChoice' sholdn't have child element '" + localName + "'!");
			}
			handler = (this.chart = new AnimationChartElement());
		}
		return handler;
	}
}
