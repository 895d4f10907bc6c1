/*
 * Copies float and short arrays into direct, native-order NIO buffers of four and two bytes per
 * value, each rewound so a consumer reads from the start.
 */
package com.lanrobex.office.powerpoint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Direct buffers in native byte order, as GL vertex and index pointers need them.
 */
public final class BufferUtil {

    private BufferUtil() {
    }

    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // put leaves the position after the last value, so it is reset to 0 to make the whole
        // array readable.
        buffer.put(values).position(0);
        return buffer;
    }

    public static ShortBuffer createShortBuffer(short[] values) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(values.length * 2).order(ByteOrder.nativeOrder())
                .asShortBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
