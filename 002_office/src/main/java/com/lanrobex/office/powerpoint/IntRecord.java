/*
 * Four-byte atom holding one int, read from the bytes just after the eight-byte header and written
 * back after the header.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntRecord extends AtomRecord {

	private int value;

	public IntRecord(){
		setOptions((short)0x0000);
		setType((short)0x2b00);
		setLength(4);
	}

	public IntRecord(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		value = LittleEndianReader.readInt(input, inputOffset + 8);
	}

	@Override
	public void write(OutputStream output) throws IOException{
		writeHeader(output);
		writeInt(value, output);
	}

}
