/*
 * Holds a fixed eight-byte atom: one little-endian int, one flag byte and three further bytes.
 * These are parsed from a byte array just past the eight-byte header and written back in the same
 * order after the header.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ByteFlagsRecord extends AtomRecord {

	private int value;
	private byte flags;
	private byte[] extraBytes;

	public ByteFlagsRecord(){
		setOptions((short)0x0000);
		setType((short)0x2b05);
		setLength(8);
		extraBytes = new byte[3];
		for(int c = 0; c != extraBytes.length; ++c){
			extraBytes[c] = 0;
		}
	}

	/**
	 * Field offsets count bytes past the header, so every read adds 8; after the int, flag and
	 * extra bytes the running offset reaches 8, matching the default length.
	 */
	public ByteFlagsRecord(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		int offset = 0;
		value = LittleEndianReader.readInt(input, inputOffset + offset + 8);
		offset += 4;
		flags = input[inputOffset + offset + 8];
		offset += 1;
		extraBytes = new byte[3];
		System.arraycopy(input, inputOffset + offset + 8, extraBytes, 0, extraBytes.length);
		offset += extraBytes.length;
	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeHeader(output);
		writeInt(value, output);
		output.write(flags);
		output.write(extraBytes);
	}

}
