/*
 * Packs length-prefixed items into a block until 512 bytes are used, remembering each item's
 * offset and index. writeTo then registers them as entries of a RecordSequence once the block's
 * character position is known.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.google.common.base.Preconditions;
import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.list.IntArrayList;
import org.apache.poi.util.LittleEndian;

import junit.framework.Assert;

public class TextBlock extends Sector {
	int used;
	IntArrayList offsets=new IntArrayList();
	IntArrayList indexes=new IntArrayList();

	public void addItem(int index, GrowableByteBuffer growableByteBuffer) {
		Preconditions.checkArgument(hasRoom(growableByteBuffer.getSize()));
		// Each item is laid out as a two-byte little-endian length followed by its bytes, and
		// Preconditions rejects items without room. In an empty block a 10-byte item fills bytes 0
		// to 11, leaves used at 12, and its offset points at the length.
		LittleEndian.putShort(data, used, (short)growableByteBuffer.getSize());
		int offset=used;
		used+=2;
		System.arraycopy(growableByteBuffer.getBuffer(), 0, data, used, growableByteBuffer.getSize());
		used+=growableByteBuffer.getSize();
		offsets.add(offset);
		indexes.add(index);
			
	}

	// each item takes a two-byte length prefix
	public boolean hasRoom(int size) {
		return used+  size + 2 <= 512;
	}

	public boolean isEmpty() {
		return used == 0;
	}

	@Override
	public void clear() {
		super.clear();
		used=0;
		offsets.reset();
		indexes.reset();
	}

	public void writeTo(RecordSequence plcfGlsy, int charCount) {
		Assert.assertEquals(indexes.size(), offsets.size());
		for (int i=0;i<offsets.size();i++){
			// Offsets are relative to the block, so charCount shifts each to an absolute position.
			plcfGlsy.addEntry(indexes.get(i), charCount+offsets.get(i));
		}
	}
}
