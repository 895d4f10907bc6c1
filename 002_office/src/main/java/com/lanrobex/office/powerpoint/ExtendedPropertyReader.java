/*
 * Reads typed values by numeric id from a PresentationPropertyRegistry and falls back to the
 * shared PresentationPropertyRegistry.INSTANCE when the given registry has no entry. Each getter
 * casts the record to the type it expects, so an entry of another type throws ClassCastException
 * and a missing one throws on the null.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class ExtendedPropertyReader {

	private PresentationPropertyRegistry source;

	public ExtendedPropertyReader(PresentationPropertyRegistry source) {
		this.source = source;
	}

	/**
	 * The local entry wins, and only a null sends the lookup to INSTANCE, which may itself return
	 * null.
	 */
	private PropertyValue getRecord(int id) {
		PropertyValue value = this.source.get(id);
		if (value == null) {
			value = PresentationPropertyRegistry.INSTANCE.get(id);
		}
		return value;
	}

	public int getStrokeWidth() {
		IntegerValue value = (IntegerValue) getRecord(2201);
		return value.getValue();
	}

	public int getFontSize() {
		PropertyValues value = (PropertyValues) getRecord(2202);
		// Only EMU entries (type 2) pass this check, and an AUTO entry already fails inside
		// getType.
		Preconditions.checkState(value.getType() == 2);
		return value.getValue();
	}

	public int getFontScale() {
		PropertyValues value = (PropertyValues) getRecord(2203);
		Preconditions.checkState(value.getType() == 2);
		return value.getValue();
	}

	public ContainerRecordFactory getCustomGeometry() {
		// Unlike the other getters, this reads only the local registry with no INSTANCE fallback,
		// and a missing entry yields ContainerRecordFactory.INSTANCE.
		ValueWrapper value = (ValueWrapper) this.source.get(2229);
		return value != null ? (ContainerRecordFactory) value.getInner() : ContainerRecordFactory.INSTANCE;
	}
}
