/*
 * Keeps the handoutMasterId child of a handout master id list and rejects any other child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_HandoutMasterIdList complex type.
 */
public class HandoutMasterIdListElement extends ElementHandler {
	/**
	 * A single field rather than a list, so when handoutMasterId appears more than once, only the
	 * last one is kept.
	 */
	public HandoutMasterIdListEntryElement entry;

	public HandoutMasterIdListElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		if ("handoutMasterId".equals(qName)) {
			handler = this.entry = new HandoutMasterIdListEntryElement();
		} else {
			throw new RuntimeException(
					"Element 'CT_HandoutMasterIdList' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
