/*
 * Turns an EMF byte stream into record objects. getHeader parses and caches the header once. Each
 * readRecord2 call then reads an 8-byte type and size prefix, gets a matching record from
 * RecordFactory, lets it parse the body and realigns to the record's end. The readHeader and
 * readRecord overrides route the generic reader interface to these two methods.
 */
package com.lanrobex.mfconverter.emf;

import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.render.AbstractStreamReader;
import com.lanrobex.mfconverter.render.EmptyRecord;
import com.lanrobex.mfconverter.render.GraphicsObject;
import com.lanrobex.mfconverter.render.Header;
import com.lanrobex.mfconverter.render.RecordHeader;

import java.io.IOException;
import java.io.InputStream;

public class EmfReader extends AbstractStreamReader {
	
	static public int defaultVersion = 1;

	private RecordFactory factory = new RecordFactory();

	private EmfHeader header2;

	public EmfReader(InputStream stream) {
		this(stream, defaultVersion);
	}

	public EmfReader(InputStream stream, int emfVersion) {
		this(stream, true);
	}

	public EmfReader(InputStream stream, boolean littleEndian) {
		super(stream, littleEndian);
	}

	public EmfHeader getHeader() throws IOException {
		// The header is parsed only on the first call, from wherever the stream then stands, so it
		// must be requested before any record is read.
		if (header2 == null) {
			header2 = new EmfHeader(this);
		}
		return header2;
	}

	public EmfRecord readRecord2() throws IOException {
		EmfRecord emfRecord = null;
		header = readRecordHeader();
		if (header != null) {
			int length = (int) header.getLength();
			// Captured before parsing so alignToRecordEnd gets the record body's start along with
			// its header.
			long pos = position;

			// Look up the record id of records that have no parser
			Class<?> EMPTYRECORD = EmptyRecord.class;
			emfRecord = factory.createRecord(header.getType());
			if (EMPTYRECORD.isInstance(emfRecord)) {
				RecordIdEnum.fromId(header.getType());
			}
			emfRecord.parse(this, length);
			alignToRecordEnd(pos, header);
		}
		return emfRecord;
	}

	protected RecordHeader readRecordHeader() throws IOException {
		RecordHeader recordHeader = null;
		// A -1 on the first byte marks end of stream: the header, and so the record from
		// readRecord2, comes back null.
		int type = readRaw();

		if (type != -1) {
			long length;

			// The type is assembled low byte first whatever the endianness flag; e.g. bytes 0E 00
			// 00 00 give type 14.
			type |= readUnsignedByte() << 8;
			type |= readUnsignedByte() << 16;
			type |= readUnsignedByte() << 24;
			length = readOffset();
			// the size field counts the 8-byte type and size fields too
			length = length - 8;
			recordHeader = new RecordHeader(type, length);
		}

		return (recordHeader);
	}

	@Override
	public Header readHeader() throws java.io.IOException {
		return getHeader();
	}

	@Override
	public GraphicsObject readRecord() throws java.io.IOException {
		return readRecord2();
	}

}
