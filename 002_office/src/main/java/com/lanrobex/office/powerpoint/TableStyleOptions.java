/*
 * Reads a table's style options from a style record, using the shared Records1000Registry.INSTANCE
 * record for any property the style lacks.
 */
package com.lanrobex.office.powerpoint;

public class TableStyleOptions {
	private Records1000Registry style;

	public TableStyleOptions(Records1000Registry style) {
		this.style = style;
	}

	/**
	 * Returns null only when neither the style nor the shared record has the id.
	 */
	private PropertyValue getProperty(int index) {
		PropertyValue p = style.findProperty(index);
		if (p == null)
			p = Records1000Registry.INSTANCE.findProperty(index);
		return p;
	}

	public boolean isFirstRow() {
		return ((BoolValue) getProperty(1002)).getValue();
	}

	public boolean isFirstColumn() {
		return ((BoolValue) getProperty(1003)).getValue();
	}

	public boolean isLastRow() {
		return ((BoolValue) getProperty(1004)).getValue();
	}

	public boolean isLastColumn() {
		return ((BoolValue) getProperty(1005)).getValue();
	}

	public boolean isBandRow() {
		return ((BoolValue) getProperty(1006)).getValue();
	}

	public boolean isBandColumn() {
		return ((BoolValue) getProperty(1007)).getValue();
	}

	/**
	 * Returns null when property 1010 is absent or resolves to nothing against the document;
	 * otherwise the resolved record and the context become a PropertyFetcher.
	 */
	public PropertyFetcher getFill(PowerPointDocument document,
			PropertyLookup context) {
		ProviderProperty p = (ProviderProperty) getProperty(1010);
		if (p != null) {
			ValueWrapper wrapper = (ValueWrapper) p.resolve(document);
			if (wrapper != null) {
				return new PropertyFetcher(
						(SlideRecordRegistry) wrapper.getInner(), context);
			}
		}
		return null;
	}
}
