/*
 * Mutable holder of string property values tagged with a registry kind, which is null until
 * setKind is called; getItems returns the live list.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ElementContainer {
	private PresentationRecordRegistry kind;
	private List items = new ArrayList();
	
	public List getItems() {
		return items;
	}
	
	public void addItem(StringPropertyValue item) {
		items.add(item);
	}

	public PresentationRecordRegistry getKind() {
		return kind;
	}

	public void setKind(PresentationRecordRegistry kind) {
		this.kind = kind;
	}

}
