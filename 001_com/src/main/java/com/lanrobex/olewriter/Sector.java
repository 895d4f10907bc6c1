/*
 * Represents one 512-byte region of the file at offset, with used as the write cursor inside it;
 * writeBytes never writes past the region's end. A region is created blank (written from buf after
 * ByteArrayUtils.fillWithFF), created holding up to 512 bytes of data followed by that fill, or
 * opened through the two-argument constructor without writing anything.
 */
package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Sector {
    protected RandomAccessFile file;
    protected long offset;
    protected int used;

    protected Sector(long newOffset, RandomAccessFile file) {
        this.file = file;
        this.offset = newOffset;
        this.used = 0;
    }

    protected Sector(long newOffset, RandomAccessFile file, byte[] buf)
            throws IOException {
        this(newOffset, file);
        writeSector(buf);
    }

    protected void writeSector(byte[] buf) throws IOException {
        ByteArrayUtils.fillWithFF(buf);
        this.file.seek(offset);
        this.file.write(buf);
    }

    protected Sector(long newOffset, RandomAccessFile file, byte[] buf,
            byte[] inData, int dataOffset, int dataLength) throws IOException {
        this(newOffset, file);
        if (dataLength > 512) {
            dataLength = 512;
        }

        // Data over 512 bytes was cut off above, so e.g. 700 bytes write only 512 and the caller
        // handles the rest.
        used = writeBytes(inData, dataOffset, dataLength);

        // Pads the rest of the region, e.g. 100 bytes of data leave 412 fill bytes written from
        // offset + 100.
        if (dataLength < 512) {
            ByteArrayUtils.fillWithFF(buf);
            file.seek(newOffset + used);
            file.write(buf, 0, 512 - dataLength);
        }
    }

    protected int writeBytes(byte[] buf, int dataOffset, int dataLength)
            throws IOException {
        int length = this.remaining();
        // Clamps to the free space, so a full sector returns 0 and callers move on to the next
        // sector.
        if (dataLength > length) {
            dataLength = length;
        }

        file.seek(offset + used);
        file.write(buf, dataOffset, dataLength);
        this.used += dataLength;
        return dataLength;
    }

    protected int remaining() {
        return 512 - used;
    }

    /**
     * Lets callers move the cursor, e.g. rounding up to a 64-byte boundary or seeking inside an
     * opened sector.
     */
    protected void setUsed(int bytes) {
        this.used = bytes;
    }
}
