/*
 * Record with a 28-byte body: a 32-bit flags word, a 16-byte rectangle parsed by RectAtom and an
 * x, y pair of ints. The fields are read in that order and written back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapeAnchor extends AtomRecord {
    private int flags;
    private IntPoint offset;
    private RectAtom rectangle;

    public ShapeAnchor() {
        super();
        setVersion((short) 0);
        setType((short) 12001);
        // 28 = 4 flag bytes + 16 rectangle bytes + 8 bytes for the point.
        setLength(28);
        rectangle = new RectAtom();
        offset = new IntPoint();
    }

    /**
     * The offset parameter shadows the offset field. Every read position is therefore based on the
     * parameter, and the parsed point has to be assigned through this.offset.
     */
    public ShapeAnchor(byte[] revStream, int offset, int length) {
        super();

        readHeader(revStream, offset);

        flags = LittleEndianReader.readInt(revStream, offset + 8);
        int position = offset + 4 + 8;
        byte[] bytes = new byte[16];
        System.arraycopy(revStream, position, bytes, 0, bytes.length);
        position += bytes.length;
        rectangle = new RectAtom(bytes);

        int x = LittleEndianReader.readInt(revStream, position);
        position += 4;
        int y = LittleEndianReader.readInt(revStream, position);
        position += 4;
        this.offset = new IntPoint(x, y);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeHeader(revStream);
        writeInt(flags, revStream);
        rectangle.writeTo(revStream);
        offset.write(revStream);
    }
}
