package com.lanrobex.word03.util;

public  interface LittleEndianInput {
    /**
     * Read an unsigned byte from the stream
     */
    public int readUByte();


    /**
     * Signed, -128..127, unlike readUByte.
     */
    public byte readByte();

    /**
     * Read the quad byte int (32-bit) from the stream
     */
    public int readInt();
    /**
     * Read an unsigned short (16-bit) from the stream
     */
    public int readUShort();


    /**
     * Signed, unlike readUShort, so values above 0x7FFF read as negative.
     */
    public short readShort();
    /**
     * Read the eight byte long (64-bit) from the stream
     */
    public long readLong();
    /**
     * Read the eight byte double (64-bit) from the stream
     */
    public double readDouble();

    public void readFully(byte[] buf);

    public void readFully(byte[] buf, int off, int len);

    /** provides the number of bytes available for reading for this little endian input
     */
    public int available();
}
