package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NotesMasterIdListHandler extends ElementHandler {

	public NotesMasterIdHandler notesMasterId;
	
	public NotesMasterIdListHandler() {
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String localName) {
		// Only one notesMasterId is kept; a second one replaces the first.
		if ("notesMasterId".equals(localName)) {
			notesMasterId = new NotesMasterIdHandler();
			return notesMasterId;
		}
		throw new RuntimeException("Element 'CT_NotesMasterIdList' sholdn't have child element '" + localName + "'!");
	}
	
}
