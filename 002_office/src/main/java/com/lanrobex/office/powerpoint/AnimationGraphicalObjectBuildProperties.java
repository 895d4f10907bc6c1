/*
 * Stores a bldDgm child as diagram build properties and a bldChart child as chart build
 * properties, each in its own field, and reads no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimationGraphicalObjectBuildProperties extends ElementHandler {
	public AnimationDgmBuildProperties bldDgm;
	public AnimationChartBuildProperties bldChart;

	public AnimationGraphicalObjectBuildProperties() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		if ("bldDgm".equals(localName)) {
			handler = (this.bldDgm = new AnimationDgmBuildProperties());
		} else {
			// Any other tag throws; both fields may be filled, and a repeated tag replaces the
			// earlier object.
			if (!"bldChart".equals(localName)) {
				throw new RuntimeException("Element 'CT_AnimationGraphicalObjectBuildProperties' sholdn't have child element '" + localName + "'!");
			}
			handler = (this.bldChart = new AnimationChartBuildProperties());
		}
		return handler;
	}
}
