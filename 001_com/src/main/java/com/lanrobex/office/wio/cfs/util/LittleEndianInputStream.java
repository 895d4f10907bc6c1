/*
 * Reads the same little-endian values as BufferReader, but takes them one byte at a time from a
 * wrapped InputStream. IOExceptions from the stream are rethrown as unchecked RuntimeExceptions,
 * and a -1 from read() raises "Unexpected end-of-file". Multi-byte reads fetch every byte before
 * the check, so a stream that ends early is detected only after the reads, and the bytes it did
 * deliver are consumed.
 */
package com.lanrobex.office.wio.cfs.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianInputStream extends FilterInputStream implements LittleEndianInput {
    public LittleEndianInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public int available() {
        try {
            // Returns the wrapped stream's own estimate, which may be lower than the number of
            // bytes still to come.
            return super.available();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte readByte() {
        return (byte) readUnsignedByte();
    }

    @Override
    public int readUnsignedByte() {
        int b;
        try {
            b = in.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        checkNotEndOfFile(b);
        return b;

    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public int readInt() {
        int b0;
        int b1;
        int b2;
        int b3;
        try {
            b0 = in.read();
            b1 = in.read();
            b2 = in.read();
            b3 = in.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Valid bytes are 0 to 255, so the OR of the four results is negative only if some read
        // returned -1; one check covers all four.
        checkNotEndOfFile(b0 | b1 | b2 | b3);
        return (b0 << 0) + (b1 << 8) + (b2 << 16) + (b3 << 24);
    }

    @Override
    public long readLong() {
        int b0;
        int b1;
        int b2;
        int b3;
        int b4;
        int b5;
        int b6;
        int b7;
        try {
            b0 = in.read();
            b1 = in.read();
            b2 = in.read();
            b3 = in.read();
            b4 = in.read();
            b5 = in.read();
            b6 = in.read();
            b7 = in.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        checkNotEndOfFile(b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7);
        // Assembled the same way as in BufferReader.readLong, with b7 as the most significant
        // byte.
        return (((long) b7) << 56L) +
               (((long) b6) << 48L) +
               (((long) b5) << 40L) +
               (((long) b4) << 32L) +
               (((long) b3) << 24L) +
               (b2 << 16) +
               (b1 << 8) +
               (b0 << 0);
    }

    @Override
    public short readShort() {
        // Keeps only the low 16 bits, so 0xFFFF becomes -1.
        return (short) readUnsignedShort();
    }

    @Override
    public int readUnsignedShort() {
        int b0;
        int b1;
        try {
            b0 = in.read();
            b1 = in.read();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        checkNotEndOfFile(b0 | b1);
        return (b0 << 0) + (b1 << 8);
    }

    /**
     * Any negative value counts as end-of-file.
     */
    private static void checkNotEndOfFile(int b) {
        if (b < 0) {
            throw new RuntimeException("Unexpected end-of-file");
        }
    }

    @Override
    public void readBytes(byte[] b) {
        readBytes(b, 0, b.length);
    }

    @Override
    public void readBytes(byte[] b, int off, int len) {
        int limit = off + len;
        // Stores one byte per read() call; if the stream ends partway, the bytes already written
        // into b stay there.
        for (int i = off; i < limit; i++) {
            int ch;
            try {
                ch = in.read();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            checkNotEndOfFile(ch);
            b[i] = (byte) ch;
        }
    }
}
