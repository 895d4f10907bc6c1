/*
 * Collects bytes in an array that doubles in length until a write fits, and writes multi-byte
 * values low byte first. position marks where the next write goes and size marks the furthest byte
 * ever written. seek may move position back within size to overwrite earlier bytes, and size only
 * shrinks through reset. getBuffer hands out the live array, which can be longer than size and is
 * replaced on growth, while toByteArray copies only the first size bytes.
 */
package com.lanrobex.util;

import com.google.common.base.Preconditions;

import junit.framework.Assert;

/**
 * A byte array with automatically-growing. Can be efficiently used as ByteArrayOutputStream.
 *
 */
public class GrowableByteBuffer {
    private byte[] buffer;
    private int size;
    private int position;

    public GrowableByteBuffer(int initialCapacity) {
        Assert.assertTrue(initialCapacity > 0);
        this.buffer = new byte[initialCapacity];
    }

    /**
     * Room is measured from position, not size, so an overwrite after seek only grows the array
     * when it runs past the array's end.
     */
    private void ensureCapacity(int dataSize) {
        int remaining = buffer.length - position;
        if (remaining < dataSize) {
            final int newCapacityNeeded = dataSize - remaining;
            grow(newCapacityNeeded);
        }
    }

    private void grow(int newCapacityNeeded) {
        final int originalCapacity = buffer.length;
        int capacity = originalCapacity;
        // For example, length 4 with 3 more bytes needed gives 8, and 9 more needed gives 16.
        while (capacity < originalCapacity + newCapacityNeeded) {
            capacity = capacity * 2;
        }

        final byte[] bytes = new byte[capacity];
        // Only the first size bytes are copied; position never exceeds size, so nothing already
        // written is lost.
        System.arraycopy(buffer, 0, bytes, 0, size);
        buffer = bytes;

        Assert.assertTrue(buffer.length - size >= newCapacityNeeded);
    }

    private void movePosition(int newPosition) {
        position = newPosition;
        Preconditions.checkPositionIndex(position, buffer.length);
        if (position > size) {
            size = position;
        }
    }

    /**
     * Get the underlying array without copying.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Return a copy of the array used by this buffer.
     */
    public byte[] toByteArray() {
        final byte[] bytes = new byte[size];
        System.arraycopy(buffer, 0, bytes, 0, size);
        return bytes;
    }

    public int getSize() {
        return size;
    }

    /**
     * Note that one can't seek beyond end of the buffer.
     */
    public int seek(int newPosition) {
        // newPosition may equal size, which places the next write at the end so that it appends.
        Preconditions.checkPositionIndex(newPosition, size);
        this.position = newPosition;
        return position;
    }

    public int getPosition() {
        return position;
    }

    public void reset() {
        this.size = 0;
        this.position = 0;
    }

    public void writeByte(byte b) {
        ensureCapacity(1);
        buffer[position] = b;
        movePosition(position + 1);
    }

    public void writeByte(short s) {
        writeByte((byte) (0xff & s));
    }

    public void writeShort(short s) {
        ensureCapacity(2);
        buffer[position] = (byte) (s & 0xFF);
        buffer[position + 1] = (byte) ((s & 0xFF00) >> 8);
        movePosition(position + 2);
    }

    public void writeShort(int s) {
        writeShort((short)(s & 0xFFFF));
    }

    public void writeInt(int i) {
        ensureCapacity(4);
        buffer[position] = (byte) (i & 0xFF);
        buffer[position + 1] = (byte) ((i & 0xFF00) >> 8);
        buffer[position + 2] = (byte) ((i & 0xFF0000) >> 16);
        buffer[position + 3] = (byte) ((i & 0xFF000000) >> 24);
        movePosition(position + 4);
    }
}
