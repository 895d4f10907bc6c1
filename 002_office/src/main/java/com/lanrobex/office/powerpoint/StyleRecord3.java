/*
 * Holds a 16-byte atom of two ints, four single bytes and a final int, read from just after the
 * eight-byte header and written back in that order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class StyleRecord3 extends AtomRecord {

	private int intA, intB;
	private byte byteA, byteB, byteC, byteD;
	private int intC;

	public StyleRecord3(){
		setOptions((short)0x0001);
		setType((short)0x2b09);
		setLength(16);
	}

	/**
	 * Offsets past the header are 0 and 4 for the first ints, 8 to 11 for the bytes and 12 for the
	 * last int, ending at 16.
	 */
	public StyleRecord3(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		int offset = 0;
		intA = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		intB = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		byteA = input[inputOffset + offset + 8]; ++offset;
		byteB = input[inputOffset + offset + 8]; ++offset;
		byteC = input[inputOffset + offset + 8]; ++offset;
		byteD = input[inputOffset + offset + 8]; ++offset;
		intC = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeHeader(output);
		writeInt(intA, output);
		writeInt(intB, output);
		output.write(byteA);
		output.write(byteB);
		output.write(byteC);
		output.write(byteD);
		writeInt(intC, output);
	}

}
