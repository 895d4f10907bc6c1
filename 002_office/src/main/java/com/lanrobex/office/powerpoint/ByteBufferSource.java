package com.lanrobex.office.powerpoint;

import java.nio.ByteBuffer;

/**
 * Abstract source of data that is read as byte buffers.
 */
public abstract class ByteBufferSource
{
    /**
     * Return the size of the source.
     */
    public abstract long size();

    /**
     * Read a number of bytes.
     * 
     * @param length
     *            The number of bytes to read.
     * @param offset
     *            The offset within the source to start reading at
     */
    public abstract ByteBuffer readBuffer(int length, long offset);

    /**
     * No contract for flushing is defined here; each subclass decides what it does.
     */
    public abstract void flush();

}
