/*
 * Reads and writes a record carrying one 4-byte int after its 8-byte header, exposed through
 * getValue.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorSchemeIdRecord extends AtomRecord
{
    private int value;

    // // ======================================================================
    // 构造函数
    
    public ColorSchemeIdRecord()
    {
        setOptions((short)0x0000);
        // A new record has instance 3 and a length of 4, the size of its one int; value starts at
        // 0.
        setInstance(3);
        setType((short)0x0FD2);
        setLength(0x00000004);
    }
    
    public ColorSchemeIdRecord(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        // The int starts 8 bytes past offset, right after the header.
        value = LittleEndianReader.readInt(data, offset + 8);
    }
    
    public int getValue()
    {
        return value;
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
