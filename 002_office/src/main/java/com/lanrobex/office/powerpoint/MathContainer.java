/*
 * Gathers MathNode items in insertion order and records a MathContext kind through setKind.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class MathContainer extends ArtContainer {
	/**
	 * Returns the backing list itself, so changes by callers show up in this container.
	 */
	public List getItems() {
		return items;
	}

	private MathContext kind;

	// Содержит MathNode
	private List items = new ArrayList();

	public void addItem(MathNode node) {
		items.add(node);
	}

	public void setKind(MathContext i) {
		this.kind = i;

	}

}
