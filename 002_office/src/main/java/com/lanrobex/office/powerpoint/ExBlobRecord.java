/*
 * Keeps a record body as raw bytes together with the child records parsed from it, and writes that
 * body back behind an 8-byte header. readFrom copies the body and parses children from it, and
 * appendChild grows the child array. serializeChildren rebuilds the body from the children, so it
 * must run after child changes and before writeRecord or getRecordSize for those changes to be
 * seen. setData replaces the body without reparsing children, so the two can disagree until one is
 * rebuilt from the other.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ExBlobRecord extends ShapeRecord5 {
	private static final byte[] EMPTY_BYTES = {};

	private Boolean lock = Boolean.TRUE;

	private byte[] data = EMPTY_BYTES;

	private BaseRecord[] children;

	public ExBlobRecord() {
		this.data = new byte[0];
		this.children = new BaseRecord[0];
	}

	/**
	 * Fill the fields of the record from the byte array passed in.
	 */
	@Override
	public int readFrom(byte[] bytes, int offset, RecordFactory3 factory) {
		int len = readHeader(bytes, offset);
		this.data = new byte[len];
		// The body starts after the 8-byte header; for len 20 at offset 100, bytes 108 to 127 are
		// copied and 28 is returned.
		System.arraycopy(bytes, offset + 8, data, 0, len);
		this.children = BaseRecord.createRecords(data, 0, data.length);
		return 8 + len;
	}

	/** The records of the body (the text box's text records). */
	public BaseRecord[] getRecords() {
		return children;
	}

	public SlideNumberRecord findOleObject() {
		// Returns the first child of the wanted class, or null when there is none; the other find
		// methods below scan the same way.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof SlideNumberRecord) {
				return (SlideNumberRecord) children[i];
			}
		}
		return null;
	}

	public SlideShowSlideInfoAtom findVideo() {
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof SlideShowSlideInfoAtom) {
				return (SlideShowSlideInfoAtom) children[i];
			}
		}
		return null;
	}

	public TextStyleIndexRecord findSound() {
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof TextStyleIndexRecord) {
				return (TextStyleIndexRecord) children[i];
			}
		}
		return null;
	}

	public IntValueRecord3 findPicture() {
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof IntValueRecord3) {
				return (IntValueRecord3) children[i];
			}
		}
		return null;
	}

	@Override
	public int getRecordSize() {
		// Header plus body, so child changes count here only after serializeChildren.
		return 8 + data.length;
	}

	/**
	 * 把数据写入record 
	 */
	public void setData(byte[] data, int offset, int length) {
		// Copies the slice into a new array so later changes to the caller's array don't reach the
		// record; children are left as they were.
		this.data = new byte[length];
		System.arraycopy(data, offset, this.data, 0, length);
	}

	public void setData(byte[] data) {
		this.setData(data, 0, data.length);
	}

	/** The length of the body, which holds the text records. */
	public int getDataSize() {
		return data.length;
	}

	public BaseRecord[] getChildren() {
		return children;
	}

	private void appendChildUnsafe(BaseRecord r) {
		synchronized (lock) {
			// Copies into an array one slot longer with r placed last, so n children become n+1.
			BaseRecord[] newChildren = new BaseRecord[children.length + 1];
			System.arraycopy(children, 0, newChildren, 0, children.length);
			newChildren[children.length] = r;
			children = newChildren;
		}
	}

	public void appendChild(BaseRecord r) {
		synchronized (lock) {
			appendChildUnsafe(r);
		}
	}

	public void serializeChildren() throws IOException {
		// With no children the current body is kept rather than cleared.
		if (children != null && children.length > 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i != children.length; ++i) {
				children[i].writeTo(out);
			}
			this.data = out.toByteArray();
		}
	}

	/**
	 * Write the contents of the record back, so it can be written to disk
	 */
	@Override
	public int writeRecord(byte[] bytes, int offset) {
		int start = offset;
		// Header layout: version and type as shorts, then the body length as an int, 8 bytes
		// before the body.
		LittleEndianReader.writeShort(bytes, offset, getVersion());
		offset += 2;
		LittleEndianReader.writeShort(bytes, offset, getType());
		offset += 2;

		LittleEndianReader.writeInt(bytes, offset, data.length);
		offset += 4;
		if (data == null) {
			data = new byte[0];
		}
		System.arraycopy(data, 0, bytes, offset, data.length);

		offset += data.length;

		// Returns 8 plus the body length, the same figure getRecordSize gives.
		int bytesWritten = offset - start;
		return bytesWritten;
	}
}
