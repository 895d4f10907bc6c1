/*
 * Holds two 16-bit values that are compared, cleared and serialized as one unit. The static masks
 * are BitField helpers over fixed bit patterns and do not touch the instance values.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.util.GrowableByteBuffer;

public class BitFieldPair implements Cloneable {
	private static final BitField highByteMask = BitFieldFactory.getInstance(65280);
	private static final BitField fieldMask = BitFieldFactory.getInstance(7936);
	private static final BitField lowByteMask = BitFieldFactory.getInstance(255);
	private static final BitField bit14Mask = BitFieldFactory.getInstance(16384);
	private static final BitField bit13Mask = BitFieldFactory.getInstance(8192);
	private static final BitField secondLowByteMask = BitFieldFactory.getInstance(255);

	private short value1;
	private short value2;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies both short fields, so the copy is independent of the original.
		return super.clone();
	}

	@Override
	public boolean equals(Object o) {
		BitFieldPair other = (BitFieldPair) o;
		return value1 == other.value1 && value2 == other.value2;
	}

	public void reset() {
		value1 = 0;
		value2 = 0;
	}

	public void writeTo(GrowableByteBuffer out) {
		// Field order is the serialized layout: value1 is written before value2.
		out.writeShort(value1);
		out.writeShort(value2);
	}
}
