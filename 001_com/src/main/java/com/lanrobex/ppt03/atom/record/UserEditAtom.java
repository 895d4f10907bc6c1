/*
 * Type 4085 record storing the fields of a last-edit entry as plain values: ids, offsets, version
 * numbers, a view type and reserved bytes. Setters assign without checks, and every field stays 0
 * or null until its setter runs.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

/**
 * Specifies information about the last edit made to a document.
 * 
 */
public class UserEditAtom extends RecordAtom {
	public static final short TYPE = 4085;
	private int lastSlideID;
	private short buildVersion;
	/**
	 * Java bytes are signed, so a stored value of 0x80 or more reads back as negative; use
	 * Byte.toUnsignedInt when comparing versions.
	 */
	private byte minorVersion;
	private byte majorVersion;
	/**
	 * Signed int: a value with the top bit set reads as negative, so if it is used as an unsigned
	 * position convert it with Integer.toUnsignedLong first.
	 */
	private int offsetLastEdit;
	private int offsetPersistDirectory;
	private int docPersistIdRef;
	private int maxPersistWritten;
	private int persistIdSeed;
	private short lastViewType;
	/**
	 * Null until setReserved; getReserved returns the same array reference, so writing into it
	 * changes this atom.
	 */
	private byte[] reserved;
	/**
	 * Stays 0 if never set, which a caller cannot tell apart from an explicit 0.
	 */
	private int encryptSessionPersistIdRef;

	public int getLastSlideID() {
		return lastSlideID;
	}

	public void setLastSlideID(int lastSlideID) {
		this.lastSlideID = lastSlideID;
	}

	public short getBuildVersion() {
		return buildVersion;
	}

	public void setBuildVersion(short buildVersion) {
		this.buildVersion = buildVersion;
	}

	public byte getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(byte minorVersion) {
		this.minorVersion = minorVersion;
	}

	public byte getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(byte majorVersion) {
		this.majorVersion = majorVersion;
	}

	public int getOffsetLastEdit() {
		return offsetLastEdit;
	}

	public void setOffsetLastEdit(int offsetLastEdit) {
		this.offsetLastEdit = offsetLastEdit;
	}

	public int getOffsetPersistDirectory() {
		return offsetPersistDirectory;
	}

	public void setOffsetPersistDirectory(int offsetPersistDirectory) {
		this.offsetPersistDirectory = offsetPersistDirectory;
	}

	public int getDocPersistIdRef() {
		return docPersistIdRef;
	}

	public void setDocPersistIdRef(int docPersistIdRef) {
		this.docPersistIdRef = docPersistIdRef;
	}

	public int getMaxPersistWritten() {
		return maxPersistWritten;
	}

	public void setMaxPersistWritten(int maxPersistWritten) {
		this.maxPersistWritten = maxPersistWritten;
	}

	public int getPersistIdSeed() {
		return persistIdSeed;
	}

	public void setPersistIdSeed(int persistIdSeed) {
		this.persistIdSeed = persistIdSeed;
	}

	public short getLastViewType() {
		return lastViewType;
	}

	public void setLastViewType(short lastViewType) {
		this.lastViewType = lastViewType;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public int getEncryptSessionPersistIdRef() {
		return encryptSessionPersistIdRef;
	}

	public void setEncryptSessionPersistIdRef(int encryptSessionPersistIdRef) {
		this.encryptSessionPersistIdRef = encryptSessionPersistIdRef;
	}
}
