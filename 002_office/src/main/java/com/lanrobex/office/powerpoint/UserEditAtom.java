package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class UserEditAtom extends AtomRecord {

	private int layoutId;
	private short layoutType;
	private byte flagsByte;
	private byte placeholderByte;
	private int geometryId;
	private int masterId;
	private int fillFlags;
	private int textFlags;
	private short shapeCount;
	private short reserved;
	private int extraFlags;

	public UserEditAtom(){
		setOptions((short)0x0000);
		setType((short)0x0ff5);
		setLength(28);
		layoutId = 0x00000100;
		layoutType = 0x18d9;
		flagsByte = 0x00;
		placeholderByte = 0x03;
		geometryId = 0;
		masterId = 1;
		shapeCount = 1;
	}

	public UserEditAtom(byte[] input, int inputOffset, int inputSize){
		readHeader(input, inputOffset);
		int offset = inputOffset + 8;
		layoutId = LittleEndianReader.readInt(input, offset); offset += 4;
		layoutType = LittleEndianReader.readShort(input, offset); offset += 2;
		flagsByte = input[offset]; offset += 1;
		placeholderByte = input[offset]; offset += 1;
		geometryId = LittleEndianReader.readInt(input, offset); offset += 4;
		textFlags = LittleEndianReader.readInt(input, offset); offset += 4;
		masterId = LittleEndianReader.readInt(input, offset); offset += 4;
		fillFlags = LittleEndianReader.readInt(input, offset); offset += 4;
		shapeCount = LittleEndianReader.readShort(input, offset); offset += 2;
		reserved = LittleEndianReader.readShort(input, offset); offset += 2;
		if(getLength() > 28){
			extraFlags = LittleEndianReader.readInt(input, offset); offset += 4;
		}
	}

	public int getGeometryId() {
		return geometryId;
	}

	/** The persist id of the document container. */
	public int getDocumentRef() {
		return masterId;
	}

	public int getMasterId() {
		return textFlags;
	}

	@Override
	public void write(OutputStream output) throws IOException {
		writeHeader(output);
		writeInt(layoutId, output);
		writeShort(layoutType, output);
		byte[] array = new byte[]{flagsByte, placeholderByte};
		output.write(array);
		writeInt(geometryId, output);
		writeInt(textFlags, output);
		writeInt(masterId, output);
		writeInt(fillFlags, output);
		writeShort(shapeCount, output);
		writeShort(reserved, output);
		if(getLength() > 28){
			writeInt(extraFlags, output);
		}
	}

}
