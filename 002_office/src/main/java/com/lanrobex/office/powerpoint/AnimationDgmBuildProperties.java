/*
 * Reads the optional bld and rev attributes of a childless element, defaulting to allAtOnce and
 * false.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimationDgmBuildProperties extends ElementHandler {
	public String buildMode = "allAtOnce";
	public boolean reverse;
	
	public AnimationDgmBuildProperties() {
		this.reverse = false;
	}
	
	@Override
	public void parseAttributes(final Attributes attributes) {
		final String bld = attributes.getValue("bld");
		if (bld != null) {
			this.buildMode = new String(bld);
		}
		final String rev = attributes.getValue("rev");
		if (rev != null) {
			// rev="1" or "true" in any case gives true; "0", "false" or other text gives false, so
			// a present rev always overwrites the default.
			this.reverse = (Boolean.parseBoolean(rev) || "1".equals(rev));
		}
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AnimationDgmBuildProperties' sholdn't have child element '" + localName + "'!");
	}
}
