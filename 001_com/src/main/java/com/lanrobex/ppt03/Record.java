/*
 * Holds the header fields common to every record (property, type and length) plus a link to the
 * enclosing record. The container flag and the instance number are both derived from the property
 * value.
 */
package com.lanrobex.ppt03;

public class Record {
	private Record parent;
	private short property;
	private short type;
	private int length;

	public Record getParentRecord() {
		return parent;
	}

	public void setParentRecord(Record parent) {
		this.parent = parent;
	}

	/**
	 * A record counts as a container when the low four bits of the property are all set. For
	 * example, 0x001F qualifies, while 0x0010 does not.
	 */
	public boolean isContainer() {
		if ((getProperty() & 0xF) == 0xF) {
			return true;
		}
		return false;
	}

	public short getProperty() {
		return property;
	}

	public void setProperty(short property) {
		this.property = property;
	}

	/**
	 * Shifts out the low four bits. With a property of 0x0123, this returns 0x12. A negative
	 * property stays negative.
	 */
	public short getInstance() {
		return (short) (property >> 4);
	}

	public short getType() {
		return type;
	}

	public void setType(short recordType) {
		this.type = recordType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

}
