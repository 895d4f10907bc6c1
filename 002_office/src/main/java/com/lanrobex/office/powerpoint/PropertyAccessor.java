package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public abstract class PropertyAccessor {

	private PropertyValue getProperty(int id) {
		return getRecord(id);
	}

	/**
	 * The margins and the indent require EMU entries (type 2). An AUTO entry already fails inside
	 * getType, and a missing entry throws on the null.
	 */
	public int getLeftMargin() {
		PropertyValues value = (PropertyValues) getProperty(201);
		Preconditions.checkState(value.getType() == 2);
		return value.getValue();
	}

	public int getRightMargin() {
		PropertyValues value = (PropertyValues) getProperty(202);
		Preconditions.checkState(value.getType() == 2);
		return value.getValue();
	}

	public int getLevel() {
		IntegerValue intValue = (IntegerValue) getProperty(203);
		// The only getter here that tolerates a missing entry; it gives 0.
		return intValue == null ? 0 : intValue.getValue();
	}

	public int getIndent() {
		PropertyValues value = (PropertyValues) getProperty(204);
		Preconditions.checkState(value.getType() == 2);
		return value.getValue();
	}

	public TextAlignment getAlignment() {
		EnumValue2 spacingValue = (EnumValue2) getProperty(205);
		return (TextAlignment) spacingValue.getValue();
	}

	public boolean isAutoFit() {
		BoolValue boolValue = (BoolValue) getProperty(207);
		return boolValue.getValue();
	}

	/**
	 * In these pairs the Type getter returns the stored type code and the Value getter returns
	 * the number. No type is required, but AUTO entries fail the state check.
	 */
	public int getLineSpacingType() {
		PropertyValues value = (PropertyValues) getProperty(212);
		return value.getType();
	}

	public int getLineSpacingValue() {
		PropertyValues value = (PropertyValues) getProperty(212);
		return value.getValue();
	}

	public int getSpaceBeforeType() {
		PropertyValues value = (PropertyValues) getProperty(213);
		return value.getType();
	}

	public int getSpaceBeforeValue() {
		PropertyValues value = (PropertyValues) getProperty(213);
		return value.getValue();
	}

	public int getSpaceAfterType() {
		PropertyValues value = (PropertyValues) getProperty(214);
		return value.getType();
	}

	public int getSpaceAfterValue() {
		PropertyValues value = (PropertyValues) getProperty(214);
		return value.getValue();
	}

	public int resolveColor(ThemeColorProvider colors) {
		ColorValue colorFactory = (ColorValue) getProperty(215);
		return colorFactory.resolve(colors);
	}

	/**
	 * True exactly when 216 is AUTO, and in that case getBulletSizeType and getBulletSizeValue fail
	 * their state check.
	 */
	public boolean isBulletSizeAuto() {
		PropertyValues value = (PropertyValues) getProperty(216);
		return value.isAuto();
	}

	public int getBulletSizeType() {
		PropertyValues value = (PropertyValues) getProperty(216);
		return value.getType();
	}

	public int getBulletSizeValue() {
		PropertyValues value = (PropertyValues) getProperty(216);
		return value.getValue();
	}

	public boolean isDefaultFont() {
		ValueWrapper wrapValue = (ValueWrapper) getProperty(217);
		Records1700Registry record = (Records1700Registry) wrapValue.getInner();
		// Returns the inner writer's disabled flag.
		return record.isDisabled();
	}

	public String getFontName() {
		ValueWrapper wrapValue = (ValueWrapper) getProperty(217);
		Records1700Registry writeRecord = (Records1700Registry) wrapValue.getInner();

		StringPropertyValue fontValue = (StringPropertyValue) writeRecord.get(1701);
		// Gives null when the inner writer has no 1701 entry.
		return fontValue != null ? fontValue.getValue() : null;
	}

	public Marker3 getListMarker() {
		return (Marker3) getProperty(218);
	}

	public ListValueProperty getTabStops() {
		return (ListValueProperty) getProperty(219);
	}

	protected abstract PropertyValue getRecord(int id);
}
