/*
 * Reads the parts of one table style record. Each getter looks up a fixed property id from 2505 to
 * 2513, applies that reference in the stored context and unwraps the result. A null record or a
 * missing id yields null, which TableCellStyle2 treats as nothing supplied and passes on to the
 * next part.
 */
package com.lanrobex.office.powerpoint;

public class TableStyleParts {
	private Records2500Registry props;
	private PropertyLookup context;

	public TableStyleParts(Records2500Registry props, PropertyLookup context) {
		this.props = props;
		this.context = context;
	}

	/**
	 * Accepts a null record, so an absent style part simply supplies nothing.
	 */
	private PropertyValue getProperty(int i) {
		return props != null ? props.findProperty(i) : null;

	}

	public ChartRecordRegistry getWholeTable() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2505);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getBand1Horizontal() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2506);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getBand2Horizontal() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2507);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getBand1Vertical() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2508);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getBand2Vertical() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2509);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getLastColumn() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2510);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getFirstColumn() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2511);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	public ChartRecordRegistry getLastRow() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2512);
		return r != null ? (ChartRecordRegistry) ((ValueWrapper) r
				.apply(context)).getInner() : null;
	}

	/**
	 * Unlike the border getters, the applied value is returned as it is, without unwrapping a
	 * ValueWrapper.
	 */
	public AbstractValue getTextStyle() {
		ReferenceProperty r = (ReferenceProperty) getProperty(2513);
		return r != null ? (AbstractValue) r.apply(context) : null;
	}
}
