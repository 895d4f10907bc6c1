/*
 * Holds the fields of the current-user record in the order CurrentUserAtomService reads and writes
 * them: the record header from Record, size, magic value, offset of the current edit, user-name
 * length, version bytes, the user name, and two trailing fields that may be absent. It has only
 * plain getters and setters, and all checks happen in the service.
 */
package com.lanrobex.ppt03.sheetmap.record;

import com.lanrobex.ppt03.Record;

public class CurrentUserAtom extends Record {
	/**
	 * The service rejects this magic value and accepts only PPT_FILE; any other value is rejected
	 * as well.
	 */
	public static final int ENCRYPTED_PPT_FILE = 0xF3D1C4DF;
	public static final int PPT_FILE = 0xE391C05F;
	public static final short TYPE = 4086;
	private int size;
	private int magic;
	/**
	 * Offset in the document stream where UserEditAtomList starts walking the edit chain.
	 */
	private int offsetToCurrentEdit;

	private short lenUserName;
	private short docFileVersion;
	private byte majorVersion;
	private byte minorVersion;
	private byte unused1;
	private byte unused2;
	private byte[] userName;
	/**
	 * Set to -1 by the service when fewer than four bytes remain, and then left out by write.
	 */
	private int relVersion;
	/**
	 * Holds twice lenUserName bytes when present, and stays null otherwise.
	 */
	private byte[] userName2;

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getMagic() {
		return magic;
	}

	public void setMagic(int magic) {
		this.magic = magic;
	}

	public int getOffsetToCurrentEdit() {
		return offsetToCurrentEdit;
	}

	public void setOffsetToCurrentEdit(int offsetToCurrentEdit) {
		this.offsetToCurrentEdit = offsetToCurrentEdit;
	}

	public short getLenUserName() {
		return lenUserName;
	}

	public void setLenUserName(short lenUserName) {
		this.lenUserName = lenUserName;
	}

	public short getDocFileVersion() {
		return docFileVersion;
	}

	public void setDocFileVersion(short docFileVersion) {
		this.docFileVersion = docFileVersion;
	}

	public byte getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(byte majorVersion) {
		this.majorVersion = majorVersion;
	}

	public byte getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(byte minorVersion) {
		this.minorVersion = minorVersion;
	}

	public byte[] getUserName() {
		return userName;
	}

	public void setUserName(byte[] userName) {
		this.userName = userName;
	}

	public int getRelVersion() {
		return relVersion;
	}

	public void setRelVersion(int relVersion) {
		this.relVersion = relVersion;
	}

	public byte[] getUserName2() {
		return userName2;
	}

	public void setUserName2(byte[] userName2) {
		this.userName2 = userName2;
	}

	public byte getUnused1() {
		return unused1;
	}

	public void setUnused1(byte unused1) {
		this.unused1 = unused1;
	}

	public byte getUnused2() {
		return unused2;
	}

	public void setUnused2(byte unused2) {
		this.unused2 = unused2;
	}
}
