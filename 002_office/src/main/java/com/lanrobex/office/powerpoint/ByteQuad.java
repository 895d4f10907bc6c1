/*
 * Wraps the first four bytes of a buffer, keeping each byte and the int that
 * LittleEndianReader.readInt reads from them; a buffer shorter than four bytes throws on the array
 * reads.
 */
package com.lanrobex.office.powerpoint;

public class ByteQuad
{
    private int value;
    private byte first;
    private byte second;
    private byte third;
    private byte fourth;

    public ByteQuad(byte[] buffer)
    {
        this.value = LittleEndianReader.readInt(buffer, 0);
        this.first = buffer[0];
        this.second = buffer[1];
        this.third = buffer[2];
        this.fourth = buffer[3];
    }

    public byte getFirst() {
        return first;
    }

    public byte getSecond() {
        return second;
    }

    public byte getThird() {
        return third;
    }

    public byte getFourth() {
        return fourth;
    }
}
