/*
 * Decodes one page of up to 29 paragraph runs: count+1 boundary ints, then one entry per run whose
 * first byte locates the run's property data within the page. load fills both arrays, and seek
 * moves a one-based cursor to the run containing a position. readParagraph or readParagraphInto
 * then pass that run's property bytes to SprmProcessor, either returning list format info or
 * updating a TableState. The shared ByteArrayReader is reset on every parse.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.util.IntArrays;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.ByteArrayReader;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.TableState;

import java.io.IOException;

import junit.framework.Assert;

public class ParagraphTable extends Sector {
    /**
     * One-based run cursor: the current run spans boundaries[index-1] up to boundaries[index].
     */
    int index;

    private int count;
    private int[] boundaries = new int[29 + 1];

    // each entry holds half of the offset of its data within the page, or 0 if none
    private short[] offsets = new short[29];

    ByteArrayReader buffer = new ByteArrayReader();
    SprmProcessor decoder;
    CompoundStreamReader stream;

    public ParagraphTable(DocumentContext ctx,
            CompoundStreamReader tableStream) {
        super();
        decoder = new SprmProcessor(ctx);
        stream = tableStream;
    }

    @Override
    public void load(CompoundStreamReader stream, int size) throws IOException {
        super.load(stream, size);

        // entry count is stored at byte 511
        count = LittleEndian.getUByte(data, 511);
        // The count is the page's last byte. Values outside 1..29 would overrun the fixed arrays,
        // so they are rejected.
        if (count < 1 || count > 29) {
            throw new BadWordFormatException("Unknow paragraph count : " + count);
        }

        for (int p = 0; p < count + 1; p++) {
            boundaries[p] = LittleEndian.getInt(data, p * 4);
        }

        int offset = (count + 1) * 4;
        for (int p = 0; p < count; p++) {
            // Entries are 13 bytes apart and only the first byte of each is kept. For example,
            // with count 2 the boundaries use bytes 0..11 and the entries start at bytes 12 and
            // 25.
            offsets[p] = LittleEndian.getUByte(data, offset + (p * 13));
        }
        index = 1;
    }

    public void seek(int index) {
        // No search is done when the position already lies in the current run. For example, with
        // boundaries 100, 150, 200 and index 1, seeking 120 keeps the index while seeking 170
        // searches.
        if ((index < boundaries[this.index - 1]) || (boundaries[this.index] <= index)) {
            int cursor = IntArrays.findInsertionPoint(boundaries, index, 0, count);
            // An exact hit on a boundary starts that run, so the cursor moves one past the found
            // slot.
            if (boundaries[cursor] == index) {
                this.index = cursor + 1;
            } else {
                this.index = cursor;
            }
        }
    }

    public int getStart() {
        return boundaries[0];
    }

    public int getEnd() {
        return boundaries[count];
    }

    public int getCurrent() {
        Assert.assertTrue(index <= count);
        return boundaries[index];
    }

    public ListFormatInfo readParagraph() throws IOException {
    	Assert.assertTrue(index - 1 <= count);
        // Reads entry index-2, so index must be at least 2 here. The stored byte is doubled to a
        // byte offset in the page; for example, 0x40 becomes 128.
        return parseParagraphAt((short) (offsets[index - 2] * 2));
    }

	private ListFormatInfo parseParagraphAt(short offset)
			throws IOException {
		ListFormatInfo ret;
		if (offset != 0) {
		    checkRange(offset, 1);
		    // A non-zero first byte gives len*2-1 property bytes right after it (3 gives 5 bytes).
		    // A zero first byte means the next byte holds len and len*2 bytes follow.
		    short len = (short) (data[offset] & 0xFF);
		    if (len == 0) {
		        checkRange(offset + 1, 1);
		        len = (short) (data[offset + 1] & 0xFF);
		        checkRange(offset + 2, len * 2);
		        buffer.setBuffer(data, offset + 2, len * 2);
		    } else {
		        // grpprl starts immediately
		        checkRange(offset + 1, len * 2 - 1);
		        buffer.setBuffer(data, offset + 1, len * 2 - 1);
		    }
		    ret = decoder.readStyleSprms(buffer, stream);
		} else {
			// An offset of 0 means the run has no property data.
			ret = null;
		}
		return ret;
	}

	public void readParagraphInto(TableState state)
			throws IOException {
    	Assert.assertTrue(index - 1 <= count);
        // Uses the same entry lookup and doubling as readParagraph, but applies the result to the
        // given state.
        parseInto((short) (offsets[index - 2] * 2), state);
        return;
	}

	private void parseInto(short offset,
			TableState state) throws IOException {
		if (offset != 0) {
		    checkRange(offset, 1);
		    short len = (short) (data[offset] & 0xFF);
		    if (len == 0) {
		        checkRange(offset + 1, 1);
		        len = (short) (data[offset + 1] & 0xFF);
		        checkRange(offset + 2, len * 2);
		        buffer.setBuffer(data, offset + 2, len * 2);
		    } else {
		        // grpprl starts immediately
		        checkRange(offset + 1, len * 2 - 1);
		        buffer.setBuffer(data, offset + 1, len * 2 - 1);
		    }
		    decoder.applyTableSprms(buffer, stream, state);
		}
	}

	private void checkRange(int start, int length) throws IOException {
		// Rejects any range that leaves the page, so a corrupt length raises
		// BadWordFormatException instead of an array index error.
		if (start < 0 || length < 0 || start + length > data.length) {
			throw new BadWordFormatException("Unknow paragraph offset : " + start);
		}
	}
}
