/*
 * Complex property whose buffer holds an array behind a 6-byte header; in the three-argument
 * constructor a zero size becomes 6 so the header always fits.
 */
package com.lanrobex.escher.record.property;

public class EscherArrayProperty extends EscherComplexProperty {
	public static final int headerSize = 6;
	/**
	 * Cleared when the length read from the stream excluded the header, so writing subtracts the 6
	 * bytes again.
	 */
	private boolean headerSizeInSize = true;

	public EscherArrayProperty(short id, int value) {
		super(id, value);
	}

	public EscherArrayProperty(short propertyNum, boolean isBlip, int value) {
		super(propertyNum, isBlip, value == 0 ? EscherArrayProperty.headerSize
				: value);
	}

	public boolean isHeaderSizeInSize() {
		return headerSizeInSize;
	}

	public void setHeaderSizeInSize(boolean headerSizeInSize) {
		this.headerSizeInSize = headerSizeInSize;
	}
}
