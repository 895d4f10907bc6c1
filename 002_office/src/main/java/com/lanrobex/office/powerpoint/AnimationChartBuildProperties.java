/*
 * Reads the optional bld and animBg attributes of a childless element, keeping allAtOnce and true
 * when they are absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimationChartBuildProperties extends ElementHandler {
	public String buildMode = "allAtOnce";
	public boolean animateBackground;

	public AnimationChartBuildProperties() {
		this.animateBackground = true;
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		final String bld = attributes.getValue("bld");
		if (bld != null) {
			this.buildMode = new String(bld);
		}
		final String animBg = attributes.getValue("animBg");
		if (animBg != null) {
			// Accepts true in any letter case or 1 as true; any other present value, such as 0 or
			// false, sets false.
			this.animateBackground = (Boolean.parseBoolean(animBg) || "1".equals(animBg));
		}
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AnimationChartBuildProperties' sholdn't have child element '" + localName + "'!");
	}
}
