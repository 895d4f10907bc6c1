/*
 * Reads and writes a record carrying one 4-byte int after the 8-byte header, with a getter and a
 * setter for it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntValueRecord3 extends AtomRecord
{
    private int value;

    // // ======================================================================
    // 构造函数
    
    public IntValueRecord3()
    {
        setOptions((short)0x0000);
        setType((short)0x0FD8);
        // A length of 4 is the size of the single int; a new record's value is 0.
        setLength(0x00000004);
    }
    
    public IntValueRecord3(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        // The value is read 8 bytes past offset, just after the header.
        value = LittleEndianReader.readInt(data, offset + 8);
    }
    
    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
    	this.value = value;
    }
    
    // // ======================================================================
    // 输出这么摸下的分析结果
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        writeHeader(out);
        writeInt(value, out);
    }
}
