/*
 * Pairs the positions of a position table with an array of two-byte values, reading the values
 * straight after the table and writing them after it in the same order.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class ShortArrayRecord extends PositionTable {

	short[] values2;

	public ShortArrayRecord(int maxValue) {
		values2=new short[maxValue];
	}

	public ShortArrayRecord(CompoundStreamReader stream, int size) throws IOException {
		super(stream, size);
		int max=getMaxIndex();
		values2=new short[max];
		for (int i=0;i<max;i++){
			values2[i]=stream.readShort();
		}
	}

	/**
	 * Appends i as a position and stores the value in the slot of that new position, not at index
	 * i; adding more positions than the array holds throws AssertionError.
	 */
	public void setValue(int i, short value) {
		values.add(i);
		if (values.size() > values2.length) {
            throw new AssertionError();
        }
		values2[values.size()-1]=value;
	}

	public void addIndex(int value) {
		values.add(value);
	}

	@Override
	public int entrySize() {
		return 2;
	}

	@Override
	public int write(OLEOutputStream2 out) throws IOException {
		int copied=super.write(out);
		for (int i=0;i<values2.length;i++){
			out.writeShort(values2[i]);
		}
		// Counts two bytes for every array slot, whether or not setValue filled it.
		return copied+entrySize()*values2.length;
	}

}
