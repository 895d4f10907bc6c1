/*
 * Holds a 16-byte atom of three ints, two single bytes and a short, parsed after the eight-byte
 * header and written back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ScaleRecord extends AtomRecord {

	private int valueA, valueB, valueC;
	private byte byteA, byteB;
	private short shortA;

	public ScaleRecord(){
		setOptions((short)0x0000);
		setType((short)0x2b03);
		setLength(16);
	}

	/**
	 * The offset past the header grows 4, 8, 12, 13, 14, then 16, matching the length set by the
	 * default constructor.
	 */
	public ScaleRecord(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		int offset = 0;
		valueA = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		valueB = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		valueC = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		byteA = input[inputOffset + offset + 8]; ++offset;
		byteB = input[inputOffset + offset + 8]; ++offset;
		shortA = LittleEndianReader.readShort(input, inputOffset + offset + 8); offset += 2;
	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeHeader(output);
		writeInt(valueA, output);
		writeInt(valueB, output);
		writeInt(valueC, output);
		output.write(byteA);
		output.write(byteB);
		writeShort(shortA, output);
	}

}
