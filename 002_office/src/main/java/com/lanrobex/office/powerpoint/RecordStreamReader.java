/*
 * Reads records one at a time: readRecord4 reads a header, asks RecordFactory for a record
 * matching its key, lets that record parse its body, then calls skipTo before returning it. A null
 * header gives a null record.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;

public class RecordStreamReader extends PositionTrackingStream {
	private RecordFactory recordRegistry;
	private RecordDocument documentReader;
	public static int defaultFlags = 1;

	@Override
	public TypedRecord readRecord() throws IOException {
		return readRecord4();
	}

	@Override
	public Boundable readRecordHeader() throws IOException {
		return getDocumentReader();
	}

	public RecordStreamReader(InputStream documentStream) {
		this(documentStream, defaultFlags);
	}

	public RecordStreamReader(InputStream documentStream, int flags) {
		// flags goes no further; this overload always opens with closeOnExit true.
		this(documentStream, true);
	}

	public RecordStreamReader(InputStream documentStream, boolean closeOnExit) {
		super(documentStream, closeOnExit);
		recordRegistry = new RecordFactory();
	}

	public RecordDocument getDocumentReader() throws IOException {
		// Built on the first call and reused afterwards, so readRecordHeader returns the same
		// RecordDocument each time.
		if (documentReader == null) {
			documentReader = new RecordDocument(this);
		}
		return documentReader;
	}

	public RecordAtom readRecord4() throws IOException {
		// 首先读一个record的头部, 包括长度和type
		marker = readRecordHeader2();
		RecordAtom record;
		if (marker != null) {
			int i = (int) marker.getTimestamp(); // Len of record to read
			// Taken before the body is read, so skipTo gets the body start whatever readRecord
			// consumed.
			long pos = streamOffset;

			record = recordRegistry.create(marker.getKey());
			if (NodeVisitor.class.isInstance(record)) {
				EnumLookup.lookup(marker.getKey());
			}
			record.readRecord(this, i);
			// Jump to the next record
			skipTo(pos, marker);
		}
		else {
			record = null;
		}
		return record;
	}

	protected IntLongPair readRecordHeader2() throws IOException {
		int key = readInt(); // Key
		// A key of -1 gives null, which readRecord4 passes on as a null record.
		if (key != -1) {
			int low = readUnsignedByte();
			int mid = readUnsignedByte();
			int high = readUnsignedByte();
			// Example: key 0x12 with bytes 0x34, 0x56, 0x78 gives 0x78563412; any key bits above
			// its low byte are ORed in, not cleared.
			int rt = key | (low << 8) | (mid << 16) | (high << 24);
			return new IntLongPair(rt, getPosition() - 8);
		}
		return null;
	}
}
