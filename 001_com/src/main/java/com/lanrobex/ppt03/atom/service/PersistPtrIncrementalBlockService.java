/*
 * Parses a body made of groups, each a 32-bit header packing a count and a start id, followed by
 * that many 32-bit offset entries. read walks groups until the body's byte length is used up,
 * keeps each raw header in groupHeaders and appends every entry to one flat list. write replays
 * from groupHeaders when two or more groups were read, otherwise from the last header and the flat
 * list.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.PersistPtrIncrementalBlock;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PersistPtrIncrementalBlockService extends RecordAtomService {

	private int startPersistIdAndCount;

	private PersistPtrIncrementalBlock persistPtrIncrementalBlock;

	/**
	 * Raw headers in read order; write uses them to split the flat entry list back into groups, so
	 * both must come from the same read.
	 */
	private final List<Integer> groupHeaders = new ArrayList<Integer>();

	public int getStartPersistIdAndCount() {
		return startPersistIdAndCount;
	}

	public void setStartPersistIdAndCount(int startPersistIdAndCount) {
		this.startPersistIdAndCount = startPersistIdAndCount;
	}

	public PersistPtrIncrementalBlock getPersistPtrIncrementalBlock() {
		return persistPtrIncrementalBlock;
	}

	public void setPersistPtrIncrementalBlock(
			PersistPtrIncrementalBlock persistPtrIncrementalBlock) {
		this.persistPtrIncrementalBlock = persistPtrIncrementalBlock;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		int start;
		int count;
		Integer integer;

		// Cleared so a second read keeps no headers from an earlier record.
		groupHeaders.clear();
		persistPtrIncrementalBlock = new PersistPtrIncrementalBlock();
		persistPtrIncrementalBlock.setProperty(ris.readShort());
		persistPtrIncrementalBlock.setType(ris.readShort());
		persistPtrIncrementalBlock.setLength(ris.readInt());

		int end = ris.offset + persistPtrIncrementalBlock.getLength();
		while (ris.offset < end) {

			this.setStartPersistIdAndCount(ris.readInt());
			groupHeaders.add(this.getStartPersistIdAndCount());

			// high 12 bits hold the count, low 20 bits the start persist id
			count = this.getStartPersistIdAndCount() >>> 20;
			// E.g. header 0x00300001: count is 0x003 = 3 and start is 0x00001 = 1, so three
			// entries follow it.
			start = this.getStartPersistIdAndCount() - (count << 20);

			persistPtrIncrementalBlock.setStartPersitId(start);
			persistPtrIncrementalBlock.setPersistCount(count);
			for (int i = 0; i < count; i++) {
				integer = ris.readInt();

				// entry
				persistPtrIncrementalBlock.getPersistOffsetEnties().add(integer);

			}
		}

		this.setPersistPtrIncrementalBlock(persistPtrIncrementalBlock);

	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getPersistPtrIncrementalBlock().getProperty());
		ros.writeShort(getPersistPtrIncrementalBlock().getType());
		ros.writeInt(getPersistPtrIncrementalBlock().getLength());

		// With two or more groups, each header is followed by header >>> 20 entries taken in
		// order, so index walks the flat list once.
		if (groupHeaders.size() > 1) {
			int index = 0;
			for (int header : groupHeaders) {
				ros.writeInt(header);
				for (int i = 0; i < header >>> 20; i++) {
					ros.writeInt((Integer) getPersistPtrIncrementalBlock()
							.getPersistOffsetEnties().get(index++));
				}
			}
			return;
		}

		// Single-group path: writes the saved header and all entries, repeating until ros.offset
		// reaches the record end; one group with 2 entries and length 12 takes one pass.
		int end = ros.offset + getPersistPtrIncrementalBlock().getLength();
		while (ros.offset < end) {
			ros.writeInt(this.getStartPersistIdAndCount());

			for (int i = 0; i < getPersistPtrIncrementalBlock()
					.getPersistOffsetEnties().size(); i++) {
				int data = (Integer) getPersistPtrIncrementalBlock()
						.getPersistOffsetEnties().get(i);
				ros.writeInt(data);
			}
		}
	}

}
