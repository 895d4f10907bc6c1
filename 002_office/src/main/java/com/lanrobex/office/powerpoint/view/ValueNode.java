/*
 * Holds a value; when it is null, the value is looked up through the parent chain, ending in null.
 */
package com.lanrobex.office.powerpoint.view;

public class ValueNode {
	private Object value;
	private ValueNode parent;

	public ValueNode(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return this.value != null ? this.value
				: this.parent != null ? this.parent.getValue() : null;
	}

	public void setParent(ValueNode parent) {
		this.parent = parent;
	}

}
