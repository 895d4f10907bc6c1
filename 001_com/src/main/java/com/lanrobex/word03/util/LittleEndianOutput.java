package com.lanrobex.word03.util;

/**
 * Multi-byte values go out least significant byte first.
 */
public  interface LittleEndianOutput {

    /**
     * Write the given byte to the output
     */
    public void writeByte(int b);

    /**
     * Write the given short (16-bit) onto the output
     *
     */
    public void writeShort(int i);

    /**
     * Write the given int (32-bit) onto the output
     */
    public void writeInt(int i);

    /**
     * Write the given long (64-bit) onto the output
     */
    public void writeLong(long i);

    /**
     * Write the given double (64-bit) onto the output
     */
    public void writeDouble(double d);


    public void write(byte[] b);


    /**
     * Copies len bytes of b starting at off, as raw bytes with no reordering.
     */
    public void write(byte[] b, int off, int len);
}
