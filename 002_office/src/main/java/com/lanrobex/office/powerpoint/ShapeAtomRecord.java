/*
 * A property entry that writes a 2-byte flags field and a 4-byte value, six bytes in all, and
 * reads nothing, since readFrom consumes 0 bytes. Two entries are equal when their value, flags
 * and padding all match.
 */
package com.lanrobex.office.powerpoint;

public class ShapeAtomRecord extends OfficeArtProperty{


	public ShapeAtomRecord(short propertyNumber, int value) {
		super(propertyNumber, value);
	}

	public ShapeAtomRecord(short propertyNumber, boolean isBlipId, boolean isComplex, int value) {
		// The superclass takes isComplex before isBlipId, so the two flags are passed by name, not
		// by position.
		super(propertyNumber, isComplex, isBlipId, value);
	}

	@Override
	public int readFrom(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int writeTo(byte[] data, int offset) {
	    int pos = offset;
	    LittleEndianReader.writeShort(data, pos, getFlags());
	    pos += 2;
	    LittleEndianReader.writeInt(data, pos, value);
	    return 6;
	}
	
	 @Override
	    public boolean equals(Object other) {
	        if (this == other) return true;
	        if (!(other instanceof ShapeAtomRecord)) return false;
	        ShapeAtomRecord that = (ShapeAtomRecord) other;
	        if (this.getValue() != that.getValue()) return false;
	        if (this.getFlags() != that.getFlags()) return false;
	        if (this.getPadding() != that.getPadding()) return false;
	        return true;
	    }
}
