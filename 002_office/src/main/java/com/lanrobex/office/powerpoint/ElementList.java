/*
 * Builds a container whose elements are the given list's items, in list order.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public class ElementList extends ElementContainer {
	public ElementList(List children) {
		setElements((ContainedElement[]) children.toArray(new ContainedElement[children.size()]));
	}
}
