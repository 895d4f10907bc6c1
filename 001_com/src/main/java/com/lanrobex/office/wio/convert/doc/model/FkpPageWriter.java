/*
 * Fills one 512-byte page with entries. Character positions build up as ints from the front, and
 * each entry's bytes are placed downward from the back, below byte 511. finish() then writes the
 * positions, one halved offset byte per entry at a 13-byte stride, and the count in the last byte.
 * canFit must approve an entry before addEntry, which checks it again; clear() resets the page for
 * reuse.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.google.common.base.Preconditions;
import com.lanrobex.util.GrowableByteBuffer;
import org.apache.poi.util.LittleEndian;

import junit.framework.Assert;

public class FkpPageWriter extends Sector {
    int[] fileCharPositions;
    int count;
    short[] offsets;
    int freeOffset;
    int overhead;

    public static int getMaxSize() {
        return 488;
    }

    public FkpPageWriter() {
        // canFit charges every entry at least 19 bytes, so at most 26 entries fit and neither
        // array fills up.
        fileCharPositions = new int[30];
        offsets = new short[29];
        reset();
    }

    /**
     * The size byte plus the data are rounded up to an even length, and freeOffset is kept even.
     * When rounding added a byte, a zero pad comes first and the size byte holds size / 2. For
     * example, size 6 from offset 511 gives length 8 and freeOffset 502, so data[503] = 3 and the
     * bytes land at 504-509.
     */
    public void addEntry(int startPosition, int endPosition, GrowableByteBuffer growableByteBuffer) {
        Preconditions.checkArgument(canFit(growableByteBuffer.getSize()));
        if (count == 0)
            fileCharPositions[count] = startPosition;
        fileCharPositions[count + 1] = endPosition;
        int length = growableByteBuffer.getSize() + 1;
        boolean gotFix = false;
        if ((length & 0x1) != 0) {
            length++;
            gotFix = true;
        }
        freeOffset -= length;
        if ((freeOffset & 0x1) != 0) {
            freeOffset--;
            overhead++;
        }
        offsets[count] = (short) freeOffset;
        int location = freeOffset;
        if (gotFix) {
            data[location++] = 0;
            data[location] = (byte) (growableByteBuffer.getSize() / 2);
        } else
            data[location] = (byte) ((growableByteBuffer.getSize() + 1) / 2);
        byte[] bytebuffer = growableByteBuffer.getBuffer();
        System.arraycopy(bytebuffer, 0, data, ++location, growableByteBuffer.getSize());
        count++;
        overhead += length + 17;
    }

    // Checks whether an entry of the given length still fits into the 512-byte page.
    public boolean canFit(int length) {
        length += 1;
        if ((length & 0x1) != 0)
            length++;
        boolean needFix = false;
        // One more byte is charged when placing the entry would leave freeOffset odd, because
        // addEntry then lowers it by one.
        if (((freeOffset - length) & 0x1) != 0)
            needFix = true;
        if (needFix)
            return ((length + overhead + 13 + 4 + 1) < 512);
        else
            return (length + overhead + 13 + 4) < 512;
    }

    public int getCount() {
        return count;
    }

    public int getFileCharPosition(int position) {
        Preconditions.checkArgument(position <= count);
        return fileCharPositions[position];
    }

    protected void reset() {
        freeOffset = 511;
        count = 0;
        overhead = 5;
    }

    public boolean isEmpty() {
        return count==0;
    }

    @Override
    public void clear() {
        super.clear();
        reset();
    }

    /**
     * Offsets are always even, so halving is exact and the result, at most 255, fits in a byte. At
     * least one entry is required.
     */
    public void finish() {
        Assert.assertTrue(count != 0);
        data[511] = (byte) (count & 0xff);
        for (int i = 0; i < count + 1; i++)
            LittleEndian.putInt(data, i * 4, fileCharPositions[i]);
        int rgbxOffset = (count + 1) * 4;
        for (int i = 0; i < count; i++)
            LittleEndian.putByte(data, i * 13 + rgbxOffset, (offsets[i] / 2) & 0xff);
    }
}
