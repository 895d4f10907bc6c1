/*
 * Collects label settings fields and copies them into a new LabelSettings on build; the builder
 * has no setter for visible, so build passes null for it and isVisible then reports true.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public class LabelSettingsBuilder {

	private BoolValue visible;
	private EnumValue2 alignment;

	private ScalingPropertySet position;
	private List entries;

	public LabelSettingsBuilder setAlignment(EnumValue2 alignment) {
		this.alignment = alignment;
		return this;
	}

	public LabelSettingsBuilder setEntries(List entries) {
		this.entries = entries;
		return this;
	}

	public LabelSettingsBuilder setPosition(ScalingPropertySet properties) {
		this.position = properties;
		return this;
	}

	public LabelSettings build() {
		LabelSettings labelSettings = new LabelSettings();
		labelSettings.alignment = alignment;
		// The entries list is shared by reference, so later changes to it show in the built
		// settings.
		labelSettings.entries = entries;
		labelSettings.position=position;
		labelSettings.visible=visible;
		return labelSettings;
	}

}
