/*
 * Static helper for payloads stored at offsets: it moves the stream forward to each block from the
 * caller's position pos, never backward, then joins both blocks.
 */
package com.lanrobex.mfconverter.util;

import com.lanrobex.mfconverter.option.BinaryReader;

import java.io.IOException;

public class DataBlockReader {
	
	/**
	 * Reads a head block and a data block into one buffer, skipping the gaps before each.
	 */
	public static byte[] readBlock(BinaryReader reader, int offset, int headSize, int dataOffset, int dataSize, int pos) throws IOException {
		if(offset - pos > 0) {
			reader.skip(offset - pos);
		}
		
		if (headSize < 0 || dataSize < 0 || headSize > Integer.MAX_VALUE - dataSize) {
			throw new IOException("Invalid block size: " + headSize + ", " + dataSize);
		}
		byte[] head = reader.readBytesByByte(headSize);

		// offset now marks the head's end; e.g. offset 40, head 40, dataOffset 100 skips 20.
		offset+=headSize;
		if(dataOffset - offset > 0) {
			reader.skip(dataOffset - offset);
		}
		byte[] data = reader.readBytes(dataSize);
		byte[] buffer = new byte[headSize + dataSize];
		System.arraycopy(head, 0, buffer, 0, headSize);
		System.arraycopy(data, 0, buffer, headSize, dataSize);
		return buffer;
	}

}
