/*
 * Holds one edit record as read and written by UserEditAtomService: the record header from
 * RecordAtom, six int fields, a short view type and trailing reserved bytes.
 */
package com.lanrobex.ppt03.sheetmap.record;

import com.lanrobex.ppt03.RecordAtom;

public class UserEditAtom extends RecordAtom {

	public static final short TYPE = 4085;

	private int lastSlideID;
	private int version;
	/**
	 * Offset of the previous edit record. UserEditAtomList follows it and stops at zero or below.
	 */
	private int offsetLastEdit;
	/**
	 * Offset where this edit's persist block is read, and that block's key in the block map.
	 */
	private int offsetPersistDirectory;
	private int documentRef;
	private int maxPersistWritten;
	private short lastViewType;

	/**
	 * All bytes of the record after the first 26 that follow the header, so their count is length
	 * minus 26.
	 */
	private byte[] reserved;

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public int getLastSlideID() {
		return lastSlideID;
	}

	public void setLastSlideID(int lastSlideID) {
		this.lastSlideID = lastSlideID;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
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

	public int getDocumentRef() {
		return documentRef;
	}

	public void setDocumentRef(int documentRef) {
		this.documentRef = documentRef;
	}

	public int getMaxPersistWritten() {
		return maxPersistWritten;
	}

	public void setMaxPersistWritten(int maxPersistWritten) {
		this.maxPersistWritten = maxPersistWritten;
	}

	public short getLastViewType() {
		return lastViewType;
	}

	public void setLastViewType(short lastViewType) {
		this.lastViewType = lastViewType;
	}

}
