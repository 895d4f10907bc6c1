/*
 * Parses and writes a record whose payload is a 4-byte int tag followed by exactly 128 bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BlobRecord128 extends AtomRecord
{
    private int tag;
    private byte[] data;
    
    // // ======================================================================
    // 构造函数
    
    public BlobRecord128()
    {
        setOptions((short)0x0000);
        setType((short)0x1015);
        // 0x84 is 132, the 4-byte tag plus the 128 data bytes.
        setLength(0x00000084);
        
        data = new byte[128];
        
        for (int i = 0; i != data.length; ++i)
        {
            data[i] = 0x00;
        }
    }
    
    
    public BlobRecord128(byte[] buff, int offset, int length)
    {
        readHeader(buff, offset);
        
        // The tag sits right after the 8-byte header; data follows at offset 12 and is always
        // copied as 128 bytes, whatever the header length says.
        tag = LittleEndianReader.readInt(
            buff, 
            offset + 0 + 8);

        data = new byte[128];
        
        System.arraycopy(
            buff, 
            offset + 4 + 8, 
            data, 
            0, 
            128);
    }
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        writeHeader(out);

        writeInt(tag, out);
        out.write(data);
    }
}
