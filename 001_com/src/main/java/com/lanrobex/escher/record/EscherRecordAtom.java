package com.lanrobex.escher.record;

/**
 * An escher record that holds data rather than other records.
 */
public class EscherRecordAtom extends EscherRecord {

	protected byte[] data;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
