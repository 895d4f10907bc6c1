/*
 * Collects the presentation's slide list. parseChild creates an Entry for each sldId child and
 * appends it before returning it, and each Entry then reads its numeric id, its relationship id
 * and an optional extension list. Any other child name throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The presentation's slide list (p:sldIdLst): one entry per p:sldId, in show order.
 */
public class SlideIdListHandler extends ElementHandler {
	/**
	 * Never null. Duplicates are kept, and the order is the order of the elements.
	 */
	public List<Entry> entries = new ArrayList<Entry>();

	@Override
	public ElementHandler parseChild(String qName) {
		if ("sldId".equals(qName)) {
			Entry entry = new Entry();
			entries.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_SlideIdList' sholdn't have child element '" + qName + "'!");
	}

	/** A slide's or master's id and the relationship that names its part. */
	public static class Entry extends ElementHandler {
		/**
		 * Stays 0 when "id" is absent. A non-numeric value throws NumberFormatException.
		 */
		public long id;
		public String relationshipId;
		public ExtensionListElement2 extensionList;

		@Override
		public void parseAttributes(Attributes attributes) {
			String s = attributes.getValue("id");
			if (s != null) {
				id = Long.parseLong(s);
			}
			// Looked up by namespace URI and local name, so any prefix bound to that namespace
			// works. Null when absent.
			relationshipId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		}

		@Override
		public ElementHandler parseChild(String qName) {
			if ("extLst".equals(qName)) {
				return extensionList = new ExtensionListElement2();
			}
			throw new RuntimeException("Element 'CT_SlideIdListEntry' sholdn't have child element '" + qName + "'!");
		}
	}
}
