/*
 * Ranged property whose value is a raw byte array, returned by getData.
 */
package com.lanrobex.office.wio.convert.doc.model;

public class DataRecord extends RangedProperty {

	public DataRecord(int start, int end, byte[] data) {
		super(start, end, data);
	}
	
	public byte[] getData(){
		return (byte[]) value;
	}
}
