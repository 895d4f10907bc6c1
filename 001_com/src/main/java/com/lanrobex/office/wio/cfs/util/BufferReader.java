/*
 * Reads little-endian primitives in sequence from a window of a byte array that runs from a start
 * offset to that offset plus a length. Each read first checks how many bytes remain and then moves
 * position forward by the value's width, so values must be read in the order they were laid out.
 * An overrun throws a RuntimeException instead of an IOException, and a failed read consumes
 * nothing.
 */
package com.lanrobex.office.wio.cfs.util;

public final class BufferReader implements LittleEndianInput {
    private final byte[] buffer;
    private int position;
    private final int limit;

    public BufferReader(byte[] buffer, int startPosition, int maxRead) {
        this.buffer = buffer;
        this.position = startPosition;
        // limit is exclusive, so start 4 with maxRead 10 makes bytes 4 through 13 readable; the
        // caller must keep start plus maxRead within buffer.length, because no check against the
        // array length is made here.
        this.limit = startPosition + maxRead;
    }

    public BufferReader(byte[] buffer, int startPosition) {
        this(buffer, startPosition, buffer.length - startPosition);
    }

    public BufferReader(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    @Override
    public int available() {
        return this.limit - this.position;
    }

    private void checkAvailable(int requestedSize) {
        // Throws before any byte is taken, so position stays unchanged when a read fails.
        if (requestedSize > this.limit - this.position) {
            throw new RuntimeException("Buffer overrun");
        }
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public byte readByte() {
        this.checkAvailable(1);
        return this.buffer[this.position++];
    }

    @Override
    public int readUnsignedByte() {
        this.checkAvailable(1);
        return this.buffer[this.position++] & 0xff;
    }

    @Override
    public short readShort() {
        return (short) this.readUnsignedShort();
    }

    @Override
    public int readUnsignedShort() {
        this.checkAvailable(2);
        int ch1 = this.buffer[this.position++] & 0xff;
        int ch2 = this.buffer[this.position++] & 0xff;
        // Low byte first: the bytes 0x34 then 0x12 give 0x1234.
        return (ch1 << 0) + (ch2 << 8);
    }

    @Override
    public int readInt() {
        this.checkAvailable(4);
        int ch1 = this.buffer[this.position++] & 0xff;
        int ch2 = this.buffer[this.position++] & 0xff;
        int ch3 = this.buffer[this.position++] & 0xff;
        int ch4 = this.buffer[this.position++] & 0xff;
        // For the bytes FF FF FF FF the int sum wraps to -1, which is the signed value those bytes
        // encode.
        return (ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24);
    }

    @Override
    public long readLong() {
        this.checkAvailable(8);
        int b0 = this.buffer[this.position++] & 0xff;
        int b1 = this.buffer[this.position++] & 0xff;
        int b2 = this.buffer[this.position++] & 0xff;
        int b3 = this.buffer[this.position++] & 0xff;
        int b4 = this.buffer[this.position++] & 0xff;
        int b5 = this.buffer[this.position++] & 0xff;
        int b6 = this.buffer[this.position++] & 0xff;
        int b7 = this.buffer[this.position++] & 0xff;
        // The upper five bytes are widened to long before shifting; b2, b1 and b0 stay int, which
        // is enough because b2 << 16 can never reach the int sign bit.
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
    public void readBytes(byte[] buff, int offset, int len) {
        checkAvailable(len);
        System.arraycopy(buffer, position, buff, offset, len);
        position += len;
    }

    @Override
    public void readBytes(byte[] buf) {
        readBytes(buf, 0, buf.length);
    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(this.readLong());
    }
}
