package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A sector of the FAT. Each FAT sector holds 128 four-byte entries, starting
 * at firstIndex.
 */
public class FatSector extends Sector {

    /* FAT-Section number for the first element in this section */
    protected long firstIndex;
    /* FAT-Section number one past the last element in this section */
    protected long endIndex;

    protected FatSector(long index, long offset, RandomAccessFile file,
            byte[] buf) throws IOException {
        super(offset, file, buf);
        firstIndex = index;
        // 128 four-byte entries fit in a 512-byte sector, so a sector starting at index 128 covers
        // 128 up to 255.
        endIndex = firstIndex + (512 / 4);
    }

    /**
     * Appends an int value at the current position in this FatSector.
     */
    protected void appendEntry(int value, byte[] buf) throws IOException {
        ByteArrayUtils.putInt(buf, 0, value);
        // There is no bounds check here; callers compare endIndex with their own count before
        // appending.
        file.seek(offset + used);
        file.write(buf, 0, 4);
        used += 4;
    }

    /**
     * Sets the value for FatSector index to value. Indexes outside this
     * sector are ignored.
     */
    protected void setEntry(int index, int value, byte[] buf)
            throws IOException {
        if (firstIndex > index || index >= endIndex) {
            return;
        }

        ByteArrayUtils.putInt(buf, 0, value);
        // Byte offset inside the sector. For example, index 130 with firstIndex 128 gives 8.
        long pos = ((index - firstIndex) * 4);

        file.seek(pos + offset);
        file.write(buf, 0, 4);
    }

    /**
     * Returns the entry of the FAT, stored at specified index.
     * 
     * @return the entry of the FAT, stored at specified index, or -2 if the
     *         index is outside this sector.
     */
    protected int getEntry(int index, byte[] buf) throws IOException {
        int value;
        if (firstIndex <= index && index < endIndex) {
            long position = (index - firstIndex) * 4;
            file.seek(position + offset);
            file.read(buf, 0, 4);
            value = 0;
            // Little-endian: buf[3] becomes the high byte and buf[0] the low byte.
            value = (value << 8) | (buf[3] & 0xff);
            value = (value << 8 | (buf[2] & 0xff));
            value = (value << 8 | (buf[1] & 0xff));
            value = (value << 8 | (buf[0] & 0xff));
        } else {
            value = -2;
        }
        return value;
    }
}
