/*
 * Reads, holds and writes a 28-byte atom of record type 0x0ff5, plus four trailing bytes when its
 * header length is above 28. readEdits walks a chain of these atoms from a starting offset. For
 * each atom it reads the directory the atom points to through FontEmbedDataBlob and merges that
 * directory's id-to-offset pairs into the caller's map.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
		// The 28 bytes are the fields from layoutId through reserved (4+2+1+1+4+4+4+4+2+2), so a
		// new atom is written without extraFlags.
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
		// The trailing int is read only when the header length is above the 28 fixed bytes, and
		// write checks the same condition, so the length and the bytes stay in step.
		if(getLength() > 28){
			extraFlags = LittleEndianReader.readInt(input, offset); offset += 4;
		}
	}

	/**
	 * readEdits treats this value as the offset of the previous atom in the chain, and a value of
	 * zero or below ends the walk.
	 */
	public int getGeometryId() {
		return geometryId;
	}

	/** The persist id of the document container. */
	public int getDocumentRef() {
		return masterId;
	}

	/**
	 * This returns textFlags, which readEdits uses as the offset of the directory it reads.
	 */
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
		// textFlags is written before masterId, in the same order the constructor reads them.
		writeInt(textFlags, output);
		writeInt(masterId, output);
		writeInt(fillFlags, output);
		writeShort(shapeCount, output);
		writeShort(reserved, output);
		if(getLength() > 28){
			writeInt(extraFlags, output);
		}
	}


	/**
	 * Follows the edits from the newest back, filling persistOffsets; returns the persist id of
	 * the document container that the newest edit names, or -1 without an edit.
	 */
	public static int readEdits(byte[] document, int offset, Map<Integer, Integer> persistOffsets) {
		int documentRef = -1;
		Set<Integer> seen = new HashSet<Integer>();
		// An offset seen before ends the walk, so a looping chain cannot hang it.
		while (offset >= 0 && offset + 8 <= document.length && seen.add(Integer.valueOf(offset))) {
			UserEditAtom edit = new UserEditAtom(document, offset, document.length - offset);
			if (documentRef < 0) {
				documentRef = edit.getDocumentRef();
			}
			int directoryOffset = edit.getMasterId();
			if (directoryOffset + 8 <= document.length) {
				int length = 8 + LittleEndianReader.readInt(document, directoryOffset + 4);
				FontEmbedDataBlob directory = new FontEmbedDataBlob(document, directoryOffset, length);
				PackedIntArray[] runs = directory.getGlyphs();
				for (int r = 0; r < runs.length; r++) {
					int[] offsets = runs[r].getValues();
					for (int k = 0; k < offsets.length; k++) {
						// Each run maps consecutive ids starting at its low bits, so a run with
						// low bits 5 and values {100, 200} gives id 5 offset 100 and id 6 offset
						// 200.
						Integer id = Integer.valueOf(runs[r].getLowBits() + k);
						// The newest edit is read first, and its entry wins.
						if (!persistOffsets.containsKey(id)) {
							persistOffsets.put(id, Integer.valueOf(offsets[k]));
						}
					}
				}
			}
			int previous = edit.getGeometryId();
			if (previous <= 0) {
				break;
			}
			offset = previous;
		}
		return documentRef;
	}
}
