package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A form field's drop-down list (CT_FFDDList): the chosen and default entries' indexes and the
 * entries in document order.
 */
public class DropDownElement extends ElementHandler {
	public DecimalNumber result;
	public DecimalNumber defaultEntry;
	public List<DocPart> entries = new ArrayList<DocPart>();

	@Override
	public ElementHandler createChild(String localName) {
		if ("result".equals(localName)) {
			return result = new DecimalNumber();
		} else if ("default".equals(localName)) {
			return defaultEntry = new DecimalNumber();
		} else if ("listEntry".equals(localName)) {
			DocPart entry = new DocPart();
			entries.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_FFDDList' sholdn't have child element '" + localName + "'!");
	}
}
