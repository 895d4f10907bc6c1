/*
 * Reads a required track number and an optional time from attributes of a leaf element; time keeps
 * 0 when the attribute is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AudioCDTimeElement extends ElementHandler {

	public long track;
	
	public long time = 0;
	

	public void readAttributes(Attributes attributes) {
		// A missing track attribute passes null to parseLong, which throws NumberFormatException.
		track = Long.parseLong(attributes.getValue("track"));
		String value = attributes.getValue("time");
		if (value != null) {
			time = Long.parseLong(value);
		}
	}

	public ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_AudioCDTime' sholdn't have child element '" + uri + "'!");
	}

}
