/*
 * Collects the attrName children of an attribute name list as text handlers, in document order,
 * and throws a RuntimeException on any other child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * CT_TLBehaviorAttributeNameList: the names of the attributes a behaviour animates, in order.
 */
public class AttributeNameList extends ElementHandler {
	public List<TextHandler> names = new ArrayList<TextHandler>();

	@Override
	public ElementHandler readChild(String name) {
		// Each attrName gets its own handler, so repeated names are all kept.
		if ("attrName".equals(name)) {
			TextHandler attrName = new TextHandler();
			names.add(attrName);
			return attrName;
		}
		throw new RuntimeException("Element 'CT_TLBehaviorAttributeNameList' sholdn't have child element '" + name + "'!");
	}
}
