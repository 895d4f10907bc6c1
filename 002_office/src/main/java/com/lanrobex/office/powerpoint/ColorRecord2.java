/*
 * Holds a 28-byte atom made of a four-byte color structure followed by three ints, two shorts, six
 * single bytes and a trailing short. The array constructor reads these in that order starting
 * eight bytes past the record offset, and write emits them in the same order after the header. Any
 * change to one side must be mirrored in the other to keep the layout.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorRecord2 extends AtomRecord {

	private ColorStruct color;
	private int valueA, valueB, valueC;
	private short shortA, shortB;
	private byte byteA, byteB, byteC, byteD, byteE, byteF;
	private short shortC;

	/**
	 * A default instance gets a fresh color structure so write has something to serialize; the
	 * numeric fields stay zero.
	 */
	public ColorRecord2(){
		setOptions((short)0x0001);
		setType((short)0x0ff1);
		setLength(28);
		color = new ColorStruct();
	}

	/**
	 * The running offset counts bytes past the header: 4 after the color, 16 after the ints, 20
	 * after the shorts, 26 after the six bytes and 28 at the end.
	 */
	public ColorRecord2(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		int offset = 0;
		byte[] array = new byte[4];
		System.arraycopy(input, inputOffset + offset + 8, array, 0, array.length);
		offset += array.length;
		color = new ColorStruct(array);
		valueA = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		valueB = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		valueC = LittleEndianReader.readInt(input, inputOffset + offset + 8); offset += 4;
		shortA = LittleEndianReader.readShort(input, inputOffset + offset + 8); offset += 2;
		shortB = LittleEndianReader.readShort(input, inputOffset + offset + 8); offset += 2;
		byteA = input[inputOffset + offset + 8]; ++offset;
		byteB = input[inputOffset + offset + 8]; ++offset;
		byteC = input[inputOffset + offset + 8]; ++offset;
		byteD = input[inputOffset + offset + 8]; ++offset;
		byteE = input[inputOffset + offset + 8]; ++offset;
		byteF = input[inputOffset + offset + 8]; ++offset;
		shortC = LittleEndianReader.readShort(input, inputOffset + offset + 8); offset += 2;
	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeHeader(output);
		color.writeTo(output);
		writeInt(valueA, output);
		writeInt(valueB, output);
		writeInt(valueC, output);
		writeShort(shortA, output);
		writeShort(shortB, output);
		output.write(byteA);
		output.write(byteB);
		output.write(byteC);
		output.write(byteD);
		output.write(byteE);
		output.write(byteF);
		writeShort(shortC, output);
	}

}
