/*
 * Copies two byte ranges from a forward-only stream into one array, with the first range at the
 * front and the second appended after it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ByteReader {
    /**
     * The offsets are absolute and origin is the position the stream is at. Example: with origin
     * 10, offsetBefore 14, lengthBefore 4 and offsetAfter 20, it skips 4 bytes, reads 4, skips 2,
     * then reads lengthAfter bytes. A skip that is zero or negative is left out.
     */
    public static byte[] readBytes(final StreamReader stream, final int offsetBefore, final int lengthBefore, final int offsetAfter, final int lengthAfter, final int origin) throws IOException {
        int skipBefore = offsetBefore - origin;
        if (skipBefore > 0) {
            stream.skipBytes(skipBefore);
        }
 
        byte[] bytes = new byte[lengthBefore + lengthAfter];
        for (int i = 0; i < lengthBefore; i++) {
            bytes[i] = stream.readByte();
        }

        int skipAfter = offsetAfter - (offsetBefore + lengthBefore);
        if (skipAfter > 0) {
            stream.skipBytes(skipAfter);
        }
        stream.readBytesAt(lengthAfter, bytes, lengthBefore);
        return bytes;
    }
}
