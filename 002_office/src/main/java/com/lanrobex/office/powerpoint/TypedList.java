/*
 * Typed item list; only the items are exposed, and the two-argument constructor keeps the given
 * list itself.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class TypedList {
	
	public TypedList() {
		
	}
	
	public TypedList(EnumValue2 type, List items) {
		super();
		this.type = type;
		this.items = items;
	}
	
	private EnumValue2 type;
	private List items = new ArrayList();

	public List getItems() {
		return items;
	}
}
