/*
 * Declares writes of single bytes, of short, int, long and double values, and of whole or partial
 * byte arrays.
 */
package com.lanrobex.office.wio.cfs.util;

public interface LittleEndianOutput {

    public void writeByte(int b);

    public void writeShort(int i);

    public void writeInt(int i);

    public void writeLong(long l);

    public void write(byte[] b);

    public void write(byte[] b, int offset, int len);

    public void writeDouble(double d);
}
