/*
 * Keeps one record's payload as raw bytes, copying them in after the 8-byte header and writing
 * them back unchanged.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BinaryDataRecord2 extends AtomRecord
{
    private byte[] data;
    
    // // ======================================================================
    // 构造函数
    
    public BinaryDataRecord2()
    {
        setOptions((short)0x0000);
        setType((short)0x040E);
        
        data = new byte[0];
    }
    
    public BinaryDataRecord2(byte[] data, int offset, int length)
    {
        // Only getLength() bytes from the header are copied, starting 8 bytes past offset; a
        // length reaching beyond data makes arraycopy throw.
        readHeader(data, offset);
        
        int diff = 8;
        
        this.data = new byte[this.getLength()];
        
        System.arraycopy(
                data,
                offset + diff,
                this.data,
                0,
                this.data.length);
    }
    
    // // ======================================================================
    // 输出这么摸下的分析结果
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        writeShort(getOptions(), out);
        writeShort(getType(), out);
        // The length is taken from data.length, not the stored header, so it always matches the
        // bytes written next.
        writeInt(data.length, out);
        out.write(data);
    }
}
