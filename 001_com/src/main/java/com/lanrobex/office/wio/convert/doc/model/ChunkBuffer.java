/*
 * Packs property runs into one 512-byte page, each as a two-byte length followed by the run's
 * bytes, while recording each run's start offset and an associated value. copyTo later turns those
 * pairs into RecordList entries, adding a base offset to every start, and clear resets the page
 * for reuse.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.buffer.PropertyRun;
import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.util.ByteUtils;

public class ChunkBuffer extends Sector
{
	public ChunkBuffer()
	{
		offsets = new IntArrayList();
		values = new IntArrayList();
	}
	
	/**
	 * Parallel lists: entry i holds the start of run i's length prefix and its value, and append
	 * always adds to both.
	 */
	IntArrayList offsets;
	IntArrayList values;
	int used;
	
	public void append(int value, PropertyRun run)
	{
		if(!hasRoom(run.getLength()))
			throw new AssertionError();
		int i = used;
		ByteUtils.putShort(data, used, (short)run.getLength());
		used += 2;
		System.arraycopy(run.getBytes(), 0, data, used, run.getLength());
		used += run.getLength();
		offsets.add(i);
		values.add(value);
	}

	public boolean hasRoom(int size)
	{
		// Counts the two-byte length prefix, so with used at 500 a 10-byte run fits exactly, since
		// 500 + 10 + 2 = 512.
		return used + size + 2 <= 512;
	}
	 
	public boolean isEmpty()
	{
		return used == 0;
	}
	 
	@Override
	public void clear()
	{
		super.clear();
		used = 0;
		offsets.clear();
		values.clear();
	}
	 
	public void copyTo(RecordList recordList, int offset)
	{
		if (this.values.size() != this.offsets.size())
			throw new AssertionError();
		for (int i = 0; i < this.offsets.size(); i++)
			recordList.addEntry(this.values.get(i), this.offsets.get(i) + offset);
	}
}
