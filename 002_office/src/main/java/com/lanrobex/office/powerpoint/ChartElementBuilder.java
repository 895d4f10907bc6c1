/*
 * Builder for value axes: createTarget makes a ValueAxis, so the extra setters can cast target to
 * ValueAxis and set its scale, unit, label-skip and grid fields, each returning this builder for
 * chaining.
 */
package com.lanrobex.office.powerpoint;

public class ChartElementBuilder extends AbstractTargetBuilder {

	@Override
	protected ChartAxis2 createTarget(int x, int y, Side side) {
		return createElement(x, y, side);
	}

	public ChartElementBuilder(int x, int y, Side side) {
		super(x, y, side);
	}

	public ChartElementBuilder setAlignment(EnumValue2 alignment) {
		((ValueAxis) target).scaleRef = alignment;
		return this;
	}

	public ChartElementBuilder setPadding(IntProperty2 padding) {
		((ValueAxis) target).majorUnit = padding;

		return this;

	}

	protected ValueAxis createElement(int x, int y, Side side) {
		return new ValueAxis(x, y, side);
	}

	public ChartElementBuilder setMargin(IntProperty2 margin) {
		((ValueAxis) target).minorUnit = margin;
		return this;
	}

	public ChartElementBuilder setSpacing(IntProperty2 spacing) {
		((ValueAxis) target).tickLabelSkip = spacing;

		return this;
	}

	public ChartElementBuilder setMarker(BoolValue marker) {
		((ValueAxis) target).majorGrid = marker;

		return this;

	}

	public ChartElementBuilder setIcon(BoolValue icon) {
		((ValueAxis) target).minorGrid = icon;

		return this;

	}

}
