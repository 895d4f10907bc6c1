/*
 * Reads and writes a binary picture record in this order: an 8-byte header, a 16-byte uid, an
 * optional second uid, eight little-endian ints (two dimensions, four crops, an index and the
 * payload length), two flag bytes, the payload, and any trailing bytes. parse keeps the payload as
 * stored and fills the inherited content with inflated bytes when the compressed flag is 0. write
 * emits the stored payload rather than content. getFlagBits gives the per-type constant that
 * parse, getSize and write compare against to decide whether the second uid is present.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

public class CompressedPictureRecord extends ChildRecord {
	private int widthEmu;
	private int heightEmu;
	private int cropLeft;
	private int cropTop;
	private int cropRight;
	private int cropBottom;
	private int dataLength;
	private byte[] payload;
	private byte[] extraData;
	private int pictureIndex;
	private byte compressedFlag;
	private byte trailingFlag;

	/**
	 * Sets version 0 and picks the instance from the type id for the three handled types; other
	 * ids keep the instance that ChildRecord leaves. The uid starts as 16 zero bytes, but payload
	 * stays null until parse runs, and getSize and write both read it.
	 */
	public CompressedPictureRecord(short typeId) {
		super();
		this.setVersion((short) 0);

		if (-4070 == typeId) {
			this.setInstance((short) 980);
		} else if (-4069 == typeId) {
			this.setInstance((short) 534);
		} else if (-4068 == typeId) {
			this.setInstance((short) 1346);
		}
		this.setTypeId(typeId);

		uid = new byte[16];
		for (int i = 0; i != uid.length; i++) {
			uid[i] = 0;
		}
	}

	public CompressedPictureRecord() {
		super();
	}

	private byte[] uid;
	private byte[] secondUid;

	@Override
	public int parse(byte[] data, int startPos, RecordFactory3 factory) {
		int pos = startPos;

		// reads the 8-byte record header and returns the body length
		int bodyLen = this.readHeader(data, pos);
		// This is the offset just past the record body; any bytes between the payload end and here
		// become extraData.
		int fixBodyLen = startPos + 8 + bodyLen;

		pos += 8;

		uid = new byte[16];
		System.arraycopy(data, pos, uid, 0, 16);
		pos += 16;

		// The test is true only when the header's version/instance differs from the type's
		// constant in bit 0x10 alone. For an unknown type the constant is 0, so only the value
		// 0x10 matches.
		if ((this.getVersionAndInstance() ^ this.getFlagBits()) == 16) {
			secondUid = new byte[16];
			System.arraycopy(data, pos, secondUid, 0, 16);
			pos += 16;
		}

		this.widthEmu = LittleEndianReader.readInt(data, pos);
		pos += 4;
		this.heightEmu = LittleEndianReader.readInt(data, pos);
		pos += 4;

		this.cropLeft = LittleEndianReader.readInt(data, pos);
		pos += 4;
		this.cropTop = LittleEndianReader.readInt(data, pos);
		pos += 4;
		this.cropRight = LittleEndianReader.readInt(data, pos);
		pos += 4;
		this.cropBottom = LittleEndianReader.readInt(data, pos);
		pos += 4;

		this.pictureIndex = LittleEndianReader.readInt(data, pos);
		pos += 4;
		this.dataLength = LittleEndianReader.readInt(data, pos);
		pos += 4;
		this.compressedFlag = data[pos];
		pos++;
		this.trailingFlag = data[pos];
		pos++;

		this.payload = new byte[this.dataLength];
		System.arraycopy(data, pos, payload, 0, dataLength);
		pos += this.dataLength;

		// a flag of 0 means the payload is deflate-compressed
		if (compressedFlag == 0) {
			content = inflate(this.payload);
		} else {
			content = payload;
		}

		// Example: bodyLen 200, a single uid and a 100-byte payload end at startPos + 158, while
		// the body ends at startPos + 208, leaving 50 extra bytes. A result of 0 or less leaves
		// extraData unset.
		int extralen = fixBodyLen - pos;
		if (extralen > 0) {
			extraData = new byte[extralen];
			System.arraycopy(data, pos, extraData, 0, extraData.length);
		}
		return bodyLen + 8;
	}

	private static byte[] inflate(byte[] by) {
		try {
			ByteArrayInputStream bain = new ByteArrayInputStream(by);
			InflaterInputStream iis = new InflaterInputStream(bain);
			try {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int left = -1;
				// read returns -1 at the end of the stream. On an IOException the partial output
				// is dropped and the input is returned unchanged.
				while ((left = iis.read(buf)) > 0) {
					bout.write(buf, 0, left);
				}
				return bout.toByteArray();
			} finally {
				iis.close();
			}
		} catch (IOException ex) {
			// fall back to the data as stored
		}
		return by;
	}

	@Override
	public int getSize() {
		// header, uid, eight ints and two flag bytes take 58 bytes
		int retsize = this.payload.length + 58;
		// With a 100-byte payload and no extras the size is 158, so the length field write stores
		// is 150; a second uid adds 16.
		if (this.extraData != null) {
			retsize += this.extraData.length;
		}
		if ((this.getVersionAndInstance() ^ this.getFlagBits()) == 0x10) {
			retsize += this.secondUid.length;
		}
		return retsize;
	}

	/**
	 * Version/instance value for a record with a single uid; an instance one
	 * higher means a second uid follows.
	 */
	public short getFlagBits() {

		int result = 0;
		switch (this.getTypeId()) {
		case -4070:
			result = 0x3d40;
			break;
		case -4069:
			result = 0x2160;
			break;
		case -4068:
			result = 0x5420;
			break;

		default:
			break;
		}

		return (short) result;
	}

	@Override
	public int write(byte[] data, int startPos) {

		int pos = startPos;
		LittleEndianReader.writeShort(data, pos, this.getVersionAndInstance());
		pos += 2;
		LittleEndianReader.writeShort(data, pos, this.getTypeId());
		pos += 2;

		int size = this.getSize() - 8;
		LittleEndianReader.writeInt(data, pos, size);
		pos += 4;

		System.arraycopy(this.uid, 0, data, pos, uid.length);
		pos += uid.length;

		if ((this.getVersionAndInstance() ^ this.getFlagBits()) == 0x10) {
			System.arraycopy(this.secondUid, 0, data, pos, this.secondUid.length);
			pos += this.secondUid.length;
		}

		LittleEndianReader.writeInt(data, pos, this.widthEmu);
		pos += 4;
		LittleEndianReader.writeInt(data, pos, this.heightEmu);
		pos += 4;

		LittleEndianReader.writeInt(data, pos, this.cropLeft);
		pos += 4;
		LittleEndianReader.writeInt(data, pos, this.cropTop);
		pos += 4;
		LittleEndianReader.writeInt(data, pos, this.cropRight);
		pos += 4;
		LittleEndianReader.writeInt(data, pos, this.cropBottom);
		pos += 4;

		LittleEndianReader.writeInt(data, pos, this.pictureIndex);
		pos += 4;
		LittleEndianReader.writeInt(data, pos, this.dataLength);
		pos += 4;
		data[pos] = this.compressedFlag;
		pos++;
		data[pos] = this.trailingFlag;
		pos++;

		System.arraycopy(this.payload, 0, data, pos, this.payload.length);
		pos += this.payload.length;

		if (this.extraData != null) {
			System.arraycopy(this.extraData, 0, data, pos, this.extraData.length);
			pos += this.extraData.length;
		}

		return pos - startPos;
	}
}
