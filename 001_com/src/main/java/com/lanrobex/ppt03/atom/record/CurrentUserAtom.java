/*
 * Holds the fields of a current-user record as plain values, each with a getter and setter.
 * Nothing here reads, checks or converts them, so whoever fills it decides how the values relate
 * to one another.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class CurrentUserAtom extends RecordAtom {
	private int size;
	private int magic;
	private int offsetToCurrentEdit;
	/**
	 * This short keeps its name as spelled; nothing here keeps it in step with either user-name
	 * string, so changing a name leaves this value as it was.
	 */
	private short lenthUserName;
	private short docFileVersion;
	private byte majorVersion;
	private byte minorVersion;
	/**
	 * The setter stores the array reference it is given, so later changes to that array show
	 * through the getter.
	 */
	private byte[] reserved;
	/**
	 * The ANSI and Unicode user names are separate strings; setting one leaves the other
	 * unchanged.
	 */
	private String userNameANSI;
	private int relVersion;
	private String userNameUnicode;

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

	public short getLenthUserName() {
		return lenthUserName;
	}

	public void setLenthUserName(short lenthUserName) {
		this.lenthUserName = lenthUserName;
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

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public String getUserNameANSI() {
		return userNameANSI;
	}

	public void setUserNameANSI(String userNameANSI) {
		this.userNameANSI = userNameANSI;
	}

	public int getRelVersion() {
		return relVersion;
	}

	public void setRelVersion(int relVersion) {
		this.relVersion = relVersion;
	}

	public String getUserNameUnicode() {
		return userNameUnicode;
	}

	public void setUserNameUnicode(String userNameUnicode) {
		this.userNameUnicode = userNameUnicode;
	}
}
