/*
 * Reads and writes a bitmap picture record. parse fills the ids, the tag and the picture bytes
 * from the body, and getSize and write lay them out again in the same order.
 */
package com.lanrobex.office.powerpoint;

/**
 * A bitmap picture record (JPEG, PNG, DIB): one or two 16-byte ids (two when the instance is
 * odd), a tag byte, then the picture file's bytes.
 */
public class ChildRecordB extends ChildRecord {

	private byte[] uid = new byte[16];
	private byte[] secondUid;
	private byte tag = (byte) 0xFF;

	@Override
	public int parse(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		// The body ends at the header's length or at the end of the data, whichever comes first.
		int end = Math.min(offset + 8 + length, data.length);
		int pos = offset + 8;
		System.arraycopy(data, pos, uid, 0, 16);
		pos += 16;
		if ((getInstance() & 1) == 1) {
			secondUid = new byte[16];
			System.arraycopy(data, pos, secondUid, 0, 16);
			pos += 16;
		}
		tag = data[pos++];
		content = new byte[Math.max(0, end - pos)];
		System.arraycopy(data, pos, content, 0, content.length);
		return 8 + length;
	}

	@Override
	public int getSize() {
		// For example, an odd instance with 100 picture bytes gives 8 + 16 + 16 + 1 + 100 = 141,
		// and write stores 133 as the body length.
		return 8 + 16 + (secondUid == null ? 0 : 16) + 1 + content.length;
	}

	@Override
	public int write(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, getSize() - 8);
		int pos = offset + 8;
		System.arraycopy(uid, 0, data, pos, 16);
		pos += 16;
		if (secondUid != null) {
			System.arraycopy(secondUid, 0, data, pos, 16);
			pos += 16;
		}
		data[pos++] = tag;
		System.arraycopy(content, 0, data, pos, content.length);
		return pos + content.length - offset;
	}
}
