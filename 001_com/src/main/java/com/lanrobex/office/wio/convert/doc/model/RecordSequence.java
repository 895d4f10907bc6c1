/*
 * Keeps a position list whose entries are 12-byte FileShapeAddress records: values holds the
 * positions and items holds the records, and the overridden readEntry and writeEntry hand each
 * entry to typed helpers. When built from scratch, values starts with one extra slot, so after n
 * addEntry calls it has n+1 elements against n items.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A list of 12-byte FileShapeAddress entries paired with values.
 */
public class RecordSequence extends RecordList{

	@Override
	protected int writeEntry(OLEOutputStream2 out, Object r)
			throws IOException {
		return writeEntry(out, (FileShapeAddress) r);
		
	}

	@Override
	protected Object readEntry(CompoundStreamReader input) throws IOException {
		return readEntry2(input);
		
	}

	
	public RecordSequence() {
		// Seed value; setLastOffset can overwrite it before any entry is added.
		values.add(0);
	}
	
	public RecordSequence(CompoundStreamReader stream,int maxEntries) throws IOException{
		super(stream,maxEntries);
	}

	@Override
	public int entrySize() {
		return 12;
	}

	protected synchronized FileShapeAddress readEntry2(CompoundStreamReader input)
			throws IOException {
		return new FileShapeAddress(input);
	}

	protected synchronized int writeEntry(OLEOutputStream2 os, FileShapeAddress value)
			throws IOException {
		return value.write(os);
	}

	public void addEntry(int f, int fcFormat) {
		values.add(f);
		FileShapeAddress shape = new FileShapeAddress(fcFormat);
		items.add(shape);
	}

	public void setLastOffset(int offset) {
		// Replaces the final value, which is the one from the latest addEntry, or the seed 0 if
		// there are no entries yet.
		values.set(values.size()-1, offset);
	}

}
