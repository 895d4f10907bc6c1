/*
 * Fluent builder for chart axes. Each setter stores one value and returns this, so calls can be
 * chained. buildAxis then asks the superclass for a ChartAxis and copies every stored value onto
 * it. Any value that was never set is copied as null or false.
 */
package com.lanrobex.office.powerpoint;

public class AxisBuilder extends ChartAxisBaseBuilder<AxisBuilder, ChartAxis> {

	private boolean deleted;
	private AbstractValue lineStyle;
	private ChartRecordRegistry tickLabelStyle;
	private boolean reversed;
	private IntProperty2 axisId;
	private AbstractValue majorGridlines;
	private ChartRecordRegistry majorTicksStyle;
	private AbstractValue minorGridlines;
	private ChartRecordRegistry minorTicksStyle;
	private BoolValue fontStyle;
	private BoolValue labelFont;
	private IntProperty2 primaryAxisId;
	private IntProperty2 secondaryAxisId;
	private ChartAxis crossAxis;
	private ChartAxis parentAxis;
	
	public AxisBuilder(PrefixedId zoneId, String title) {
		super(zoneId, title);
	}

	public AxisBuilder setDeleted(boolean deleted) {
		this.deleted = deleted;
		return this;
	}

	public AxisBuilder setLineStyle(AbstractValue lineStyle) {
		this.lineStyle = lineStyle;
		return this;
	}

	public AxisBuilder setTickLabelStyle(ChartRecordRegistry tickLabelStyle) {
		this.tickLabelStyle = tickLabelStyle;
		return this;
	}

	public AxisBuilder setReversed(boolean reversed) {
		this.reversed = reversed;
		return this;
	}

	public AxisBuilder setAxisId(IntProperty2 axisId) {
		this.axisId = axisId;
		return this;
	}

	public AxisBuilder setMajorGridlines(AbstractValue majorGridlines) {
		this.majorGridlines = majorGridlines;
		return this;
	}

	public AxisBuilder setMajorTicksStyle(ChartRecordRegistry majorTicksStyle) {
		this.majorTicksStyle = majorTicksStyle;
		return this;
	}

	public AxisBuilder setMinorGridlines(AbstractValue minorGridlines) {
		this.minorGridlines = minorGridlines;
		return this;
	}

	public AxisBuilder setMinorTicksStyle(ChartRecordRegistry minorTicksStyle) {
		this.minorTicksStyle = minorTicksStyle;
		return this;
	}
	
	public AxisBuilder setFontStyle(BoolValue fontStyle) {
		this.fontStyle = fontStyle;
		return this;
	}
	
	public AxisBuilder setLabelFont(BoolValue labelFont) {
		this.labelFont = labelFont;
		return this;
	}
	
	/**
	 * The first id becomes the axis's primary id and the second becomes its secondary id.
	 * ChartAxis throws when either id is read while unset, so set both before the axis's finders
	 * are used.
	 */
	public AxisBuilder setAxisIds(IntProperty2 catAxisId,
			IntProperty2 valAxisId) {
		this.primaryAxisId = catAxisId;
		this.secondaryAxisId = valAxisId;
		return this;
	}

	public AxisBuilder setCrossAxis(ChartAxis crossAxis) {
		this.crossAxis = crossAxis;
		return this;
	}
	public AxisBuilder setParentAxis(ChartAxis cateogryAxis) {
		this.parentAxis = cateogryAxis;
		return this;
	}

	/**
	 * Routes the inherited factory method through buildAxis, so callers of createAxis also receive
	 * the copied settings.
	 */
	@Override
	public ChartAxis createAxis(PowerPointDocument document) {
		return buildAxis(document);
	}

	public ChartAxis buildAxis(PowerPointDocument document) {
		// This must name super explicitly. A plain createAxis call would reach the override above
		// and loop back into buildAxis without end.
		ChartAxis axis = super.createAxis(document);
		// The builder's deleted flag goes into the field named deleted2.
		axis.deleted2 = deleted;
		axis.lineStyle = lineStyle;
		axis.tickLabelStyle = tickLabelStyle;
		axis.reversed = reversed;
		axis.axisId = axisId;
		axis.majorGridlines = majorGridlines;
		axis.majorTicksStyle = majorTicksStyle;
		axis.minorGridlines = minorGridlines;
		axis.minorTicksStyle = minorTicksStyle;
		// fontStyle is stored in ChartAxis.font, not in the fontStyle field that ChartAxis
		// inherits from ChartAxisBase.
		axis.font = fontStyle;
		axis.labelFont = labelFont;
		axis.primaryAxisId = primaryAxisId;
		axis.secondaryAxisId = secondaryAxisId;
		axis.crossAxis = crossAxis;
		axis.parentAxis = parentAxis;
		return axis;
	}

	/**
	 * Supplies the concrete ChartAxis instance for this builder's type parameter.
	 */
	@Override
	protected ChartAxis createAxisInstance(PowerPointDocument document,
			PrefixedId zoneId, String title) {
		return new ChartAxis(document, zoneId, title);
	}

}
