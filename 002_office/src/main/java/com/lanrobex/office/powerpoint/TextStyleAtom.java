/*
 * Parses and writes a variable-length atom made of six ints, a run of length-prefixed string
 * records, and whatever bytes remain. The third int sets how many level string records sit between
 * a leading and two trailing string records. The array constructor walks a running offset past the
 * header. write rebuilds the record in a buffer so the length field can be filled in once the size
 * is known, so both must handle fields in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * TextStyleAtom class.
 * </p>
 * 
 */
public class TextStyleAtom extends AtomRecord {

	private int indentLevel;
	private int lineSpacing;
	private int styleCount;
	private int fontSize;
	private int boldFlags;
	private int alignment;
	private RoutingSlipStringRecord defaultTextStyle;
	private RoutingSlipStringRecord[] levelStyles;
	private RoutingSlipStringRecord characterStyles;
	private RoutingSlipStringRecord ruleStyles;
	private byte[] trailingData;
	
	/**
	 * The default has no level styles and three empty string records; the ints stay zero and the
	 * length is worked out in write.
	 */
	public TextStyleAtom(){
		setOptions((short)0x0000);
		setType((short)0x0406);
		defaultTextStyle = new RoutingSlipStringRecord((short)0x0001, (short)0x0000, new byte[0]);
		levelStyles = new RoutingSlipStringRecord[0];
		characterStyles = new RoutingSlipStringRecord((short)0x0003, (short)0x0000, new byte[0]);
		ruleStyles = new RoutingSlipStringRecord((short)0x0004, (short)0x0000, new byte[0]);
		trailingData = new byte[0];
	}
	
	/**
	 * Each string record is a header short, a length short n, then n+1 bytes; n=3 consumes 2+2+4=8
	 * bytes.
	 */
	public TextStyleAtom(byte[] input, int offset, int inputSize){
		readHeader(input, offset);
		int offset2 = 0;
		indentLevel = LittleEndianReader.readInt(input, offset + offset2 + 8);
		offset2 += 4;
		lineSpacing = LittleEndianReader.readInt(input, offset + offset2 + 8);
		offset2 += 4;
		styleCount = LittleEndianReader.readInt(input, offset + offset2 + 8);
		offset2 += 4;
		fontSize = LittleEndianReader.readInt(input, offset + offset2 + 8);
		offset2 += 4;
		boldFlags = LittleEndianReader.readInt(input, offset + offset2 + 8);
		offset2 += 4;
		alignment = LittleEndianReader.readInt(input, offset + offset2 + 8);
		offset2 += 4;
		defaultTextStyle = new RoutingSlipStringRecord();
		defaultTextStyle.setHeaderShort(LittleEndianReader.readShort(input, offset + offset2 + 8));
		offset2 += 2;
		short nameLength1 = LittleEndianReader.readShort(input, offset + offset2 + 8);
		offset2 += 2;
		defaultTextStyle.setStringLength(nameLength1);
		byte[] name1 = new byte[nameLength1 + 1];
		System.arraycopy(input, offset + offset2 + 8, name1, 0, name1.length);
		offset2 += nameLength1 + 1;
		defaultTextStyle.setStringBytes(name1);
		// styleCount comes straight from the input and sizes both the array and the loop, so a
		// negative count throws NegativeArraySizeException.
		levelStyles = new RoutingSlipStringRecord[styleCount];
		for(int c = 0; c != styleCount; ++c){
			levelStyles[c] = new RoutingSlipStringRecord();
			levelStyles[c].setHeaderShort(LittleEndianReader.readShort(input, offset + offset2 + 8));
			offset2 += 2;
			short nameLength2 = LittleEndianReader.readShort(input, offset + offset2 + 8);
			offset2 += 2;
			levelStyles[c].setStringLength(nameLength2);
			byte[] name2 = new byte[nameLength2 + 1];
			System.arraycopy(input, offset + offset2 + 8, name2, 0, name2.length);
			offset2 += nameLength2 + 1;
			levelStyles[c].setStringBytes(name2);
		}
		characterStyles = new RoutingSlipStringRecord();
		characterStyles.setHeaderShort(LittleEndianReader.readShort(input, offset + offset2 + 8));
		offset2 += 2;
		short nameLength3 = LittleEndianReader.readShort(input, offset + offset2 + 8);
		offset2 += 2;
		characterStyles.setStringLength(nameLength3);
		byte[] name3 = new byte[nameLength3 + 1];
		System.arraycopy(input, offset + offset2 + 8, name3, 0, name3.length);
		offset2 += nameLength3 + 1;
		characterStyles.setStringBytes(name3);
		ruleStyles = new RoutingSlipStringRecord();
		ruleStyles.setHeaderShort(LittleEndianReader.readShort(input, offset + offset2 + 8));
		offset2 += 2;
		short nameLength4 = LittleEndianReader.readShort(input, offset + offset2 + 8);
		offset2 += 2;
		ruleStyles.setStringLength(nameLength4);
		byte[] name4 = new byte[nameLength4 + 1];
		System.arraycopy(input, offset + offset2 + 8, name4, 0, name4.length);
		offset2 += nameLength4 + 1;
		ruleStyles.setStringBytes(name4);
		// Bytes between the last string record and the declared record length are kept as they are
		// and written back unchanged.
		trailingData = new byte[getLength() - offset2];
		System.arraycopy(input, offset + offset2 + 8, trailingData, 0, trailingData.length);
	}
	
	@Override
	public void write(OutputStream output) throws IOException {
		// Buffering the whole record lets the length slot be patched before anything reaches the
		// output.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] header = new byte[4];
		LittleEndianReader.writeShort(header, 0, getOptions());
		LittleEndianReader.writeShort(header, 2, getType());
		buffer.write(header);
		// Four zero bytes reserve the length slot, filled in once the buffer is complete.
		byte[] length = new byte[4];
		buffer.write(length);
		LittleEndianReader.writeInt(indentLevel, buffer);
		LittleEndianReader.writeInt(lineSpacing, buffer);
		LittleEndianReader.writeInt(styleCount, buffer);
		LittleEndianReader.writeInt(fontSize, buffer);
		LittleEndianReader.writeInt(boldFlags, buffer);
		LittleEndianReader.writeInt(alignment, buffer);
		defaultTextStyle.write(buffer);
		// The loop runs to styleCount, so levelStyles must hold at least that many entries.
		for(int c = 0; c != styleCount; ++c){
			levelStyles[c].write(buffer);
		}
		characterStyles.write(buffer);
		ruleStyles.write(buffer);
		buffer.write(trailingData);
		byte[] resultBuffer = buffer.toByteArray();
		// The stored length excludes the eight header bytes; a 40-byte buffer stores 32.
		LittleEndianReader.writeInt(resultBuffer, 4, resultBuffer.length - 8);
		output.write(resultBuffer);
	}

}
