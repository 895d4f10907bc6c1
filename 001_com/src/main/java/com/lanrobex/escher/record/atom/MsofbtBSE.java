/*
 * Holds the fields of a blip store entry record as plain values, with no parsing or writing of its
 * own: a reader fills them through the setters and other code reads them back through the getters.
 * getType always reports 0xF007, whatever the inherited type field holds, so the record identifies
 * itself by its class. Body bytes past the known fields are kept whole rather than interpreted.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Blip store entry: the picture's types, its id, size, reference count and offset in the picture stream.
 */
public class MsofbtBSE extends EscherRecordAtom {

	public static final short TYPE = (short)0xF007;

	private byte blipTypeWin32;
	private byte blipTypeMacOS;
	/**
	 * The setter stores the caller's array itself, without copying it.
	 */
	private byte[] uid;
	private short tag;
	private int size;
	private int ref;
	private int offset;
	private byte usage;
	private byte name;
	private byte unused2;
	private byte unused3;
	/**
	 * Body bytes after the fixed fields, kept uninterpreted.
	 */
	private byte[] remainingData;

	/**
	 * Overrides the inherited getter, so setType has no effect on what this record reports.
	 */
	@Override
	public short getType() {
		return TYPE;
	}

	public byte getBlipTypeWin32() {
		return blipTypeWin32;
	}

	public void setBlipTypeWin32(byte blipTypeWin32) {
		this.blipTypeWin32 = blipTypeWin32;
	}

	public byte getBlipTypeMacOS() {
		return blipTypeMacOS;
	}

	public void setBlipTypeMacOS(byte blipTypeMacOS) {
		this.blipTypeMacOS = blipTypeMacOS;
	}

	public byte[] getUid() {
		return uid;
	}

	public void setUid(byte[] uid) {
		this.uid = uid;
	}

	public short getTag() {
		return tag;
	}

	public void setTag(short tag) {
		this.tag = tag;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getRef() {
		return ref;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public byte getUsage() {
		return usage;
	}

	public void setUsage(byte usage) {
		this.usage = usage;
	}

	public byte getName() {
		return name;
	}

	public void setName(byte name) {
		this.name = name;
	}

	public byte getUnused2() {
		return unused2;
	}

	public void setUnused2(byte unused2) {
		this.unused2 = unused2;
	}

	public byte getUnused3() {
		return unused3;
	}

	public void setUnused3(byte unused3) {
		this.unused3 = unused3;
	}

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}


}
