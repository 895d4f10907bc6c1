/*
 * Adds one 32-bit value per entry to the inherited position table; the values are read and written
 * after the superclass's own data.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class IntArrayRecord extends PositionTable {

	IntArrayList values = new IntArrayList();

	public IntArrayRecord() {
	}

	public IntArrayRecord(DocStreamReader in, int sizeTotal) throws IOException {
		super(in, sizeTotal);
		
		for(int i=0 ; i<getCount() ; i++){
			values.add(in.readInt());
		}
	}
	public void add(int value){
		values.add(value);
	}
	
	/**
	 * Returns the value just before the inherited index, which must be at least 1.
	 */
	public int getLast(){
		if(index<1)
			throw new AssertionError();
		return values.get(index-1);
	}
	
	@Override
	public int getItemSize() {
		return Integer.SIZE/Byte.SIZE;
	}
	public int get(int index){
		return values.get(index);
	}
	/**
	 * Overwrites an existing slot only and never appends.
	 */
	public void set(int end, int offset) {
		if(end>=values.size())
			throw new AssertionError();
		values.set(end, offset);
	}
	@Override
	public int write(OleDataWriter sw) throws IOException {
		// There must be one value for each gap between consecutive positions; the returned size
		// adds 4 bytes per value.
		if(values.size()!=positions.size()-1)
			throw new AssertionError();
		int size = super.write(sw);
		for(int i=0 ; i<values.size() ; i++){
			sw.writeInt(values.get(i));
			size += 4;
		}
		return size;
	}
	
}
