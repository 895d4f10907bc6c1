package com.lanrobex.office.powerpoint;

public class Guid {
	
	/**
	 * Always 16 bytes, stored with the first three groups reversed relative to the stream layout
	 * shown below.
	 */
	protected byte[] bytes;
	
	public Guid(byte[] _ar,int _offset) {
		// _ar must hold 16 bytes starting at _offset, or an ArrayIndexOutOfBoundsException is
		// thrown.
		readFrom(_ar,_offset);
	}
	
	public Guid() {
		bytes = new byte[16];
		for (int i=0; i<16; i++) {
			bytes[i] = 0;
		}
	}
	
	/*
	javaEndian:       80 a0 b0 c0  d0 d1 e0 e1  00 00 00 00 00 00 00 00
	.NET Stream:      c0 b0 a0 80  d1 d0 e1 e0  00 00 00 00 00 00 00 00
	*/
	//Returns the GUID as a 16 byte long array of byte values
	//Only the first 8 bytes are reordered,
	//the rest are copied as they are
	public byte[] readFrom(byte[] _ar, int _offset) {
		// Example: stream bytes 00 01 02 03 04 05 06 07 at _offset are stored as 03 02 01 00 05 04
		// 07 06.
		bytes = new byte[16];
		bytes[0] = _ar[_offset + 3];
		bytes[1] = _ar[_offset + 2];
		bytes[2] = _ar[_offset + 1];
		bytes[3] = _ar[_offset + 0];
		bytes[4] = _ar[_offset + 5];
		bytes[5] = _ar[_offset + 4];
		bytes[6] = _ar[_offset + 7];
		bytes[7] = _ar[_offset + 6];
		for (int j=8; j<16; j++) {
			bytes[j] = _ar[j + _offset];
		}
		// Returns the internal array itself, so changes the caller makes to it alter this Guid.
		return bytes;
	}
	
	/*
	javaEndian:       80 a0 b0 c0  d0 d1 e0 e1  00 00 00 00 00 00 00 00
	.NET Stream:      c0 b0 a0 80  d1 d0 e1 e0  00 00 00 00 00 00 00 00
	*/
	//Stores the GUID given a valid GUID byte[]
	//Currently care is only taken with the first 8 bytes
	//the rest are copied over.
	public void writeTo(byte[] _ar, int _offset) {
		// Only the total length is checked. _offset + 16 must also fit, or the writes below throw.
		if (_ar.length < 16) {
			throw new java.lang.ArrayStoreException("Destination byte[] "
					+ "must have room for at least 16 bytes, but has a length "
					+ "of only " + _ar.length + ".");
		}
		// This is the exact inverse of readFrom, so writing after reading reproduces the original
		// 16 stream bytes.
		_ar[_offset + 0] = bytes[3];
		_ar[_offset + 1] = bytes[2];
		_ar[_offset + 2] = bytes[1];
		_ar[_offset + 3] = bytes[0];
		_ar[_offset + 4] = bytes[5];
		_ar[_offset + 5] = bytes[4];
		_ar[_offset + 6] = bytes[7];
		_ar[_offset + 7] = bytes[6];
		for (int j=8; j<16; j++) {
			_ar[j + _offset] = bytes[j];
		}
	}
	
	/**
	 * Compares this Guid with the passed in object. Returns true if the passed
	 * in object is a Guid, is not null and is exactly equal.
	 * 
	 * @param o
	 *          object to compare
	 * @return true if this Guid is the same as the parameter.
	 */
	public boolean equals(Object o) {
		// Equality is by byte content, which matches hashCode because both depend only on the
		// bytes.
		boolean result = false;
		if ((o != null) && (o instanceof Guid)) {
			Guid g = (Guid) o;
			if (this.bytes.length == g.bytes.length) {
				result = true;
				for (int i = 0; i < this.bytes.length; i++) {
					if (this.bytes[i] != g.bytes[i]) {
						result = false;
						break;
					}
				}
			}
		}

		return result;
	}	//end method equals

	/**
	 * Returns a hash code for this Guid. This code is calculated by converting
	 * the byte values from this Guid into a String.
	 * 
	 * @return a reasonable hash code for this GUID, based on its bytes
	 */
	public int hashCode() {
		// Equal byte arrays give equal strings and so equal hashes. The value depends on the
		// platform default charset.
		return (new String(this.bytes)).hashCode();
	}	//end method hashCode

	/**
	 * Return a nicely formatted String suitable for output.
	 * 
	 * @return nicely formatted String - see {@link Guid}.
	 */
	public String toString() {
		// 38 is only an initial capacity. It fits two hex digits per byte plus 4 dashes and 2
		// braces.
		StringBuffer res = new StringBuffer(38);
		res.append('{');
		for (int i = 0; i < 16; i++) {
			res.append(HexUtils.toHexString(this.bytes[i]));
			// Dashes after bytes 3, 5, 7 and 9 give 8-4-4-4-12 groups, printed in stored order.
			if (i == 3 || i == 5 || i == 7 || i == 9) {
				res.append('-');
			}
		}	//end for i
		res.append('}');

		return res.toString();
	}//end method toString
	

}
