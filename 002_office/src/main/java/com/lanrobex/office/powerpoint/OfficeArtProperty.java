/*
 * Holds one property as a packed flags short plus an int value, and caches a display name looked
 * up from the property number; subclasses supply reading from and writing to a byte array.
 */
package com.lanrobex.office.powerpoint;

public abstract class OfficeArtProperty {
	protected short flags;
	protected int value;
	protected String name;

	public OfficeArtProperty(short propNum, int value) {
		this.flags = propNum;
		this.value = value;
		// resolveName is called from the constructor, so a subclass override runs before that
		// subclass's own fields are initialised.
		this.name = resolveName();
	}

	// bit 15 marks a complex property, bit 14 a blip id
	public OfficeArtProperty(short propNum, boolean isComplex,
			boolean isBlipId, int value) {
		this.flags = (short) (propNum + (isComplex ? 32768 : 0) + (isBlipId ? 16384
				: 0));
		this.value = value;
		this.name = resolveName();
	}

	public short getFlags() {
		return this.flags;
	}

	public short getPropertyNumber() {
		// Masking with 0x3FFF drops both flag bits, so number 5 stored with both flags set
		// (0xC005) reads back as 5.
		return (short) (this.flags & 0x3FFF);
	}

	public int getSize() {
		return 6;
	}

	public int getValue() {
		return this.value;
	}

	public byte getPadding() {
		return 0;
	}

	public String resolveName() {
		return OfficeArtPropertyNames.getName(getPropertyNumber());
	}

	@Override
	public String toString() {
		return "[propNum=" + getPropertyNumber() + ", propValue=" + this.value
				+ ", propName=" + this.name + "]";
	}

	public abstract int readFrom(byte[] data, int offset);

	public abstract int writeTo(byte[] data, int offset);
}
