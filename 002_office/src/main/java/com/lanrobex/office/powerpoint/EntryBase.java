/*
 * Common base for tree entries: holds the record an entry wraps and its parent directory, takes
 * the entry name from the record, and returns false from isHidden and isGroup unless a subclass
 * overrides them.
 */
package com.lanrobex.office.powerpoint;

public abstract class EntryBase implements ShapeNode {
	private DirectoryNode parent;

	DeviceContextRecord property;

	protected EntryBase(final DeviceContextRecord property, final DirectoryNode parent) {
		this.property = property;
		this.parent = parent;
	}

	protected DeviceContextRecord getProperty() {
		return this.property;
	}

	@Override
	public String getName() {
		return this.property.getName();
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public DirectoryEntry getParent() {
		return parent;
	}
}
