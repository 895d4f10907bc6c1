/*
 * A color identified by a type marker; it matches any other SystemColor with the same colorType,
 * whatever its cached value or transforms.
 */
package com.lanrobex.office.powerpoint;

public class SystemColor extends ColorValue {

	private StubMarker colorType;
	private Integer cachedValue;

	SystemColor(StubMarker colorType, Integer cachedValue) {
		this(colorType, cachedValue, null);
	}

	SystemColor(StubMarker colorType, Integer cachedValue, RecordListBase transforms) {
		super(transforms);
		this.colorType = colorType;
		this.cachedValue = cachedValue;
	}

	@Override
	public boolean matches(PropertyValue other) {
		boolean result = false;
		if (SystemColor.class.isInstance(other)) {
			SystemColor that = (SystemColor) other;
			// colorType is compared by identity, not with equals.
			result = (this.colorType == that.colorType);
		}
		return result;
	}

	@Override
	public String toString() {
		return "SysColor(" + this.colorType + ")";
	}

	@Override
	protected int computeRgb(ThemeColorProvider resources) {
		// Uses the cached RGB when there is one, otherwise whatever TRANSPARENT resolves to
		// against the same resources.
		return this.cachedValue != null ? this.cachedValue : ColorValue.TRANSPARENT.resolve(resources);
	}
}
