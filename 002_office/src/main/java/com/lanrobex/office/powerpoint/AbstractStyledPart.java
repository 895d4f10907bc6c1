/*
 * Base for named parts tied to an owner, whose property store is read from an optional parent
 * holder; the two-argument constructor leaves the parent null, and getPropertyStore then throws
 * UnsupportedOperationException.
 */
package com.lanrobex.office.powerpoint;

public abstract class AbstractStyledPart implements ScaleAxis {
	protected String name;
	protected ValueHolder2 owner;
	protected PropertyStoreHolder parent;

	public AbstractStyledPart(ValueHolder2 owner, String name, PropertyStoreHolder parent) {
		this.owner = owner;
		this.name = name;
		this.parent = parent;
	}

	public AbstractStyledPart(ValueHolder2 owner, String name) {
		this(owner, name, null);
	}

	@Override
	public PropertyStore getPropertyStore() {
		if (parent == null) {
			throw new UnsupportedOperationException();
		}
		return parent.getPropertyStore();
	}
}
