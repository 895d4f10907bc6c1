/*
 * Turns an element's property set into a sequence of SPRM operations in the inherited buffer.
 * applyProperties checks each known property id and, where present, writes its opcode and operand.
 * The build methods reset the buffer, apply the properties and then append fixed trailing
 * operations. Font indexes are translated through indexMap before being written. Each build call
 * returns the same buffer object, so its contents hold only until the next call.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

/**
 * Convert property to SPRM opcode
 */
public class SprmMapper extends PropertyWriter {

	/**
	 * Maps a source font index to the index written out; SparseIntArray.get returns 0 for an index
	 * it does not hold.
	 */
	SparseIntArray indexMap;

	public SprmMapper(SparseIntArray indexMap) {
		this.indexMap = indexMap;
	}

	protected void applyProperties(ElementProperties props) {
		if (props == null) {
			return;
		}
		// Indexed directly by the justification property value, so only values 0 to 17 work;
		// anything else throws ArrayIndexOutOfBoundsException.
		final short[] JUSTIFICATION_CODES = new short[] { 0x00, 0x01, 0x03,
				0x06, 0x04, 0x07, 0x09, 0x0A, 0x27, 0x0B, 0x2B, 0x1B, 0x1A,
				0x19, 0x17, 0x37, 0x14, 0x02 };

		ContainerProperty container;
		ContainerProperty contents;
		/*
		 * [START RevisionsProperties]
		 */
		container = (ContainerProperty) props.getProperty(138);
		// The nested span properties are applied into the same buffer first, so their operations
		// come before the date and the closing opcode 10883 with operand 1. Nothing is written if
		// either container is missing.
		if (container != null) {
			contents = (ContainerProperty) ((RevisionsProperties) container.getProperties())
					.getProperty(1805);
			if (contents != null) {
				applyProperties((SpanProperties) contents.getProperties());
				writeDateWithType(props, 198, 197, 51849);
				buffer.writeShort((short) 10883);
				buffer.writeByte((byte) 1);
			}
		}
		writeFlagByte(props, 131, 2048);
		writeFlagByte(props, 132, 2049);
		writeZeroShort(props, 1811, 18436);
		writeDate(props, 1813, 26629);
		writeZeroShort(props, 1810, 18531);
		writeDate(props, 1812, 26724);

		IntProperty ftcAscii = (IntProperty) props.getProperty(0);
		if (ftcAscii != null) {
			int newIndex = ftcAscii.getValue();
			newIndex = indexMap.get(newIndex);
			writeUnsignedShort(18992, newIndex);
		}
		
		writeByte(props, 119, 10764);
		writeFlagByte(props, 105, 2101);
		writeFlagByte(props, 104, 2102);

		// Both flags are written whenever property 114 exists: value 1 turns on only 2103, value 2
		// only 10835, and any other value writes both off.
		ftcAscii = (IntProperty) props.getProperty(114);
		if (ftcAscii != null) {
			writeByteFlag(2103, ftcAscii.getValue() == 1);
			writeByteFlag(10835, ftcAscii.getValue() == 2);
		}
		ftcAscii = (IntProperty) props.getProperty(115);
		if (ftcAscii != null) {
			// Value 5 sets both 2104 and 2105, 4 only 2104, 1 only 2105; values 3 and 2 each set
			// their own opcode.
			int val = ftcAscii.getValue();
			writeByteFlag(2104, val == 4 || val == 5);
			writeByteFlag(2105, val == 1 || val == 5);
			writeByteFlag(2132, val == 3);
			writeByteFlag(2136, val == 2);
		}
		writeFlagByte(props, 127, 2106);
		writeFlagByte(props, 128, 2107);
		writeFlagByte(props, 116, 2108);
		ftcAscii = (IntProperty) props.getProperty(106);
		if (ftcAscii != null) {
			int newIndex = ftcAscii.getValue();
			writeByteOfShort(10814, JUSTIFICATION_CODES[newIndex]);
		}
		writeShort(props, 117, 34880);
		writeShort(props, 107, 19011);
		writeShort(props, 130, 18501);
		writeByte(props, 112, 10824);
		writeShort(props, 100, 19023);
		writeShort(props, 102, 19024);
		writeShort(props, 103, 19025);
		writeShort(props, 129, 18514);

		writeFlagByte(props, 123, 2138);
		writeShort(props, 101, 19038);
		writeColor(props, 108, 26736);
		writeShading(props, 111, 110, 109, 51825);
		writeBorderDefault(props, 120, 51826);
		writeColor(props, 113, 26743);
	}

	public GrowableByteBuffer buildSprms(ElementProperties props) {
		buffer.reset();
		if (props != null)
			applyProperties(props);
		writeIntValue(27139, 0);
		writeByteFlag(2133, true);
		return buffer;
	}

	public GrowableByteBuffer buildSpanSprms(SpanProperties props, int picLocs) {
		buffer.reset();
		if (props != null)
			applyProperties(props);
		writeByteValue(2050, (byte) 0x81);
		writeIntValue(27139, picLocs);
		writeByteFlag(2054, true);
		writeByteFlag(2133, true);
		return buffer;
	}

	/**
	 * Produces the same output as buildSprms.
	 */
	public GrowableByteBuffer buildSprmsWithDefaults(ElementProperties props) {
		buffer.reset();
		if (props != null)
			applyProperties(props);
		writeIntValue(27139, 0);
		writeByteFlag(2133, true);

		return buffer;
	}

	public GrowableByteBuffer buildSprmsWithValue(ElementProperties props, int value) {
		buffer.reset();
		if (props != null)
			applyProperties(props);
		writeIntValue(27139, value);
		writeByteFlag(2133, true);

		return buffer;
	}

	/**
	 * Writes no 27139 operation, and writes 2133 only when specialFlag is set.
	 */
	public GrowableByteBuffer buildSprmsWithFlag(ElementProperties props, boolean specialFlag) {
		buffer.reset();
		if (props != null)
			applyProperties(props);
		if (specialFlag)
			writeByteFlag(2133, true);

		return buffer;
	}

	public GrowableByteBuffer buildSprmsWithList(ElementProperties props, ElementProperties list) {
		this.buffer.reset();
		if (props != null)
			applyProperties(props);
		// With a data property in the list, its data location replaces the 0 operand and three
		// flags follow; otherwise the output matches buildSprms.
		if (list != null) {
			SimpleUnknownDataProperty data = (SimpleUnknownDataProperty) list
					.getProperty(1);
			if (data != null) {
				writeIntValue(27139,
						data.getDataLocation());
				writeByteFlag(2058, true);
				writeByteFlag(2133, true);
				writeByteFlag(2134, true);
				return buffer;
			}
		}
		writeIntValue(27139, 0);
		writeByteFlag(2133, true);
		return buffer;
	}

}
