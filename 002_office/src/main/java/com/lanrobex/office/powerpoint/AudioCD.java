/*
 * Collects the st and end time points and an optional extension list of an audio CD element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AudioCD extends ElementHandler {
	public TimePoint start;
	public TimePoint end;
	public ExtensionList extLst;

	public AudioCD() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		// st and end both create TimePoint objects but fill separate fields; a tag other than st,
		// end or extLst throws.
		if ("st".equals(localName)) {
			handler = (this.start = new TimePoint());
		} else if ("end".equals(localName)) {
			handler = (this.end = new TimePoint());
		} else {
			if (!"extLst".equals(localName)) {
				throw new RuntimeException("Element 'CT_AudioCD' sholdn't have child element '" + localName + "'!");
			}
			handler = (this.extLst = new ExtensionList());
		}
		return handler;
	}
}
