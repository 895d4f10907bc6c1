/*
 * Reads records from a stream one at a time. readHeader decodes a type and a body length, and a
 * RecordFactory builds the record for that type. The record reads its own body, and then skipTo is
 * handed the body's start position and the header. A null result means readRecordType returned -1.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;

public class RecordReader extends PositionTrackingStream {

	private RecordFactory recordFactory = new RecordFactory();

	public RecordReader(InputStream inputStream) {
		this(inputStream, true);
	}

	public RecordReader(InputStream inputStream, boolean lazy) {
		super(inputStream, lazy);
	}

	private RecordIterator iterator;
	private boolean lazy = false;

	/**
	 * The iterator is created once and then reused. It takes the lazy value set through setLazy,
	 * so setLazy must be called before the first getIterator to have any effect.
	 */
	public RecordIterator getIterator() throws IOException {
		if (iterator == null)
			iterator = new RecordIterator(this, lazy);
		return iterator;
	}

	
	public RecordAtom readRecord3() throws IOException {
		RecordAtom record;
		marker = readHeader();
		if (marker != null) {
			int length = (int) marker.getTimestamp();
			record = recordFactory.create(marker.getKey());
			if (record instanceof NodeVisitor)
				RecordTypes.check(marker.getKey());
			// Position is captured before the body is read so skipTo can measure from the body's
			// start.
			long offset = position;
			record.readRecord(this, length);
			skipTo(offset, marker);
		} else {
			record = null;
		}
		return record;
	}

	@Override
	public TypedRecord readRecord() throws IOException {
			return readRecord3();
	}

	@Override
	public Boundable readRecordHeader() throws IOException {
		return getIterator();
	}

	protected IntLongPair readHeader() throws IOException {
		// The length read is doubled and reduced by 6, so a readLength of 10 gives a body length
		// of 14.
		long recLen = 2 * readLength();
		int type = readRecordType();
		return type != -1 ? new IntLongPair(type, recLen - 6) : null;
	}

	public void setLazy(boolean lazy) {
		this.lazy = lazy;
	}


}
