/*
 * Gathers the presentation's slide master entries in document order, reusing the slide id list's
 * Entry type for each one.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The presentation's slide master list (p:sldMasterIdLst): one entry per p:sldMasterId.
 */
public class MasterIdListHandler extends ElementHandler {
	public List<SlideIdListHandler.Entry> entries = new ArrayList<SlideIdListHandler.Entry>();

	@Override
	public ElementHandler parseChild(String qName) {
		if ("sldMasterId".equals(qName)) {
			// Each entry is listed before it is returned as the child's handler, so attributes
			// parsed into it later land in the listed object.
			SlideIdListHandler.Entry entry = new SlideIdListHandler.Entry();
			entries.add(entry);
			return entry;
		}
		// Any other child stops parsing.
		throw new RuntimeException("Element 'CT_SlideMasterIdList' sholdn't have child element '" + qName + "'!");
	}
}
