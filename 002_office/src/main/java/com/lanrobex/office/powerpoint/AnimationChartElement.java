/*
 * Reads a chart animation target: optional seriesIdx and categoryIdx integers, which stay -1 when
 * absent, and a bldStep string.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimationChartElement extends ElementHandler {
	public int seriesIdx;
	public int categoryIdx;
	public String bldStep;
	
	public AnimationChartElement() {
		this.seriesIdx = -1;
		this.categoryIdx = -1;
	}
	
	@Override
	public void parseAttributes(final Attributes attributes) {
		final String seriesIdx = attributes.getValue("seriesIdx");
		if (seriesIdx != null) {
			// For example seriesIdx="2" gives 2; non-numeric text throws NumberFormatException.
			this.seriesIdx = Integer.parseInt(seriesIdx);
		}
		final String categoryIdx = attributes.getValue("categoryIdx");
		if (categoryIdx != null) {
			this.categoryIdx = Integer.parseInt(categoryIdx);
		}
		final String bldStep = attributes.getValue("bldStep");
		// Unlike the two indexes, bldStep has no default: a null from getValue makes new String
		// throw NullPointerException.
		this.bldStep = new String(bldStep);
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AnimationChartElement' sholdn't have child element '" + localName + "'!");
	}
}
