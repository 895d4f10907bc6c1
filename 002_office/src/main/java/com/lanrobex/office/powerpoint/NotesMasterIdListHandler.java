/*
 * Keeps the notesMasterId child of a notes-master id list as a HandoutMasterIdListEntryElement. A
 * second such child replaces the first, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NotesMasterIdListHandler extends ElementHandler {

	public HandoutMasterIdListEntryElement notesMasterId;
	
	public NotesMasterIdListHandler() {
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("notesMasterId".equals(localName)) {
			notesMasterId = new HandoutMasterIdListEntryElement();
			return notesMasterId;
		}
		throw new RuntimeException("Element 'CT_NotesMasterIdList' sholdn't have child element '" + localName + "'!");
	}
	
}
