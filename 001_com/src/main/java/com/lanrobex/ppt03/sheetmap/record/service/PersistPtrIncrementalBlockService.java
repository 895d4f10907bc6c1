/*
 * Reads and writes a persist block: an eight-byte header followed by the payload read as an int
 * array. write emits the stored length and array unchanged, without recomputing the length from
 * the array.
 */
package com.lanrobex.ppt03.sheetmap.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.sheetmap.record.PersistPtrIncrementalBlock;

import java.io.IOException;

public class PersistPtrIncrementalBlockService extends RecordAtomService
		implements IOService {

	private PersistPtrIncrementalBlock persistPtrIncrementalBlock;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		persistPtrIncrementalBlock = new PersistPtrIncrementalBlock();
		persistPtrIncrementalBlock.setProperty(ris.readShort());
		persistPtrIncrementalBlock.setType(ris.readShort());
		persistPtrIncrementalBlock.setLength(ris.readInt());

		int length = persistPtrIncrementalBlock.getLength();
		// Checking against the bytes left keeps a corrupt length from requesting an oversized
		// array or reading past the end of the stream.
		if (length < 0 || length > ris.stream.length - ris.offset) {
			throw new IOException("Invalid PersistPtrIncrementalBlock length: "
					+ length);
		}

		// Only whole ints are read, so a length of 10 gives 2 ints and leaves the last 2 bytes
		// unread.
		int size = length / 4;

		persistPtrIncrementalBlock.setPersistData(ris.readIntegerArray(size));

		setPersistPtrIncrementalBlock(persistPtrIncrementalBlock);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// 写入TAG
		ros.writeShort(this.getPersistPtrIncrementalBlock().getProperty());
		ros.writeShort(this.getPersistPtrIncrementalBlock().getType());
		ros.writeInt(this.getPersistPtrIncrementalBlock().getLength());

		ros.writeIntegerArray(this.getPersistPtrIncrementalBlock().getPersistData());
	}

	public PersistPtrIncrementalBlock getPersistPtrIncrementalBlock() {
		return persistPtrIncrementalBlock;
	}

	public void setPersistPtrIncrementalBlock(
			PersistPtrIncrementalBlock persistPtrIncrementalBlock) {
		this.persistPtrIncrementalBlock = persistPtrIncrementalBlock;
	}
}
