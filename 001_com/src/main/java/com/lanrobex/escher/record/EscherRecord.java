package com.lanrobex.escher.record;

/**
 * An escher record: its 8 byte header is the property (version in the low 4 bits, instance in the
 * upper 12), the type and the length of the body.
 */
public class EscherRecord {

	protected short property;

	protected short type;

	protected int length;

	public short getProperty() {
		return property;
	}

	public void setProperty(short property) {
		this.property = property;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/** The version, low 4 bits of the property; 0xF marks a container. */
	public int getVersion() {
		return getProperty() & 0x0F;
	}

	/** The instance, upper 12 bits of the property. */
	public int getInstance() {
		return (getProperty() & 0xFFFF) >> 4;
	}

	public boolean isContainer() {
		return getVersion() == 0x0F;
	}
}
