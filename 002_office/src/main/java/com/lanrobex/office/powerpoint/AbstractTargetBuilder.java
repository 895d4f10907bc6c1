/*
 * Fluent builder that fills in a chart axis object: the constructor asks the subclass for the
 * target through createTarget, each setter writes one field or sets one held value on it and
 * returns the builder, and build hands out a copy. One builder yields one axis, because build
 * clears the target and any later setter then dereferences null.
 */
package com.lanrobex.office.powerpoint;

public abstract class AbstractTargetBuilder {

	protected ChartAxis2 target;

	public AbstractTargetBuilder(int x, int y, Side side) {
		// createTarget runs from the superclass constructor, before any subclass field
		// initializers, so overrides must not depend on subclass state.
		target = createTarget(x, y, side);
	}

	protected abstract ChartAxis2 createTarget(int x, int y, Side side);

	public AbstractTargetBuilder setName(String layoutInfo) {
		// The string is parsed through TextSpec.fromString rather than stored as given.
		target.layoutInfo = TextSpec.fromString(layoutInfo);
		return this;
	}

	public AbstractTargetBuilder setValueSource(NumericResolver valueFormatter) {
		target.valueFormatter = valueFormatter;
		return this;
	}

	public AbstractTargetBuilder addItem(TickLabelPosition p) {
		target.crossPosition.setValue(p);
		return this;
	}

	public AbstractTargetBuilder setFormat(AbstractValue lineFormat) {
		target.lineFormat = lineFormat;
		return this;
	}

	public AbstractTargetBuilder addRule(TickMark tickMark) {
		target.crossesAt.setValue(tickMark);
		return this;
	}

	public AbstractTargetBuilder addSecondaryRule(TickMark tickMark) {
		target.crossMark.setValue(tickMark);
		return this;
	}

	public AbstractTargetBuilder setFill(ScaleSpec scaleRef) {
		target.scaleCalculator = scaleRef;
		return this;
	}

	public ChartAxis2 build() {
		// hand out a copy and detach the builder from its target
		ChartAxis2 elementMarker = (ChartAxis2) ObjectCopier.copy(target);
		target = null;
		return elementMarker;
	}

	public AbstractTargetBuilder setLabelValue(PresentationRecordRegistry textProps) {
		target.textProps = textProps;
		return this;
	}

	/**
	 * The two setFill overloads are chosen by argument type: a ScaleSpec sets scaleCalculator, and
	 * a ChartRecordRegistry sets minorLineFormat.
	 */
	public AbstractTargetBuilder setFill(ChartRecordRegistry areaFormatProperty) {
		target.minorLineFormat = areaFormatProperty;
		return this;
	}

	public AbstractTargetBuilder setShadow(ChartRecordRegistry areaFormatProperty) {
		target.categoryFormat = areaFormatProperty;
		return this;
	}

	public AbstractTargetBuilder setOutline(ChartRecordRegistry areaFormatProperty) {
		target.majorLineFormat = areaFormatProperty;
		return this;
	}

	public AbstractTargetBuilder setSecondaryFormat(AbstractValue lineFormat) {
		target.fillFormat = lineFormat;
		return this;
	}

	public AbstractTargetBuilder setEnabled(boolean lAutoScale) {
		target.reversed.setValue(Boolean.valueOf(lAutoScale));
		return this;
	}

}
