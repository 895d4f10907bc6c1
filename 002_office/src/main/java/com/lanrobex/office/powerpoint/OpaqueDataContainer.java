/*
 * Keeps a container's payload as opaque bytes instead of parsing child records. It copies them in
 * after the header and writes them back with a recomputed length.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OpaqueDataContainer extends RecordContainer
{
    private byte[] data;
    
    // // ======================================================================
    // 构造函数
    
    public OpaqueDataContainer()
    {
        setOptions((short)0x000F);
        setType((short)0x36B3);

        data = new byte[0];
    }

    public OpaqueDataContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        // The copy size comes from the header length, so data holds exactly the payload that
        // follows the 8 header bytes.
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
        ByteArrayOutputStream buff = new ByteArrayOutputStream();

        // Options and type fill the first 4 bytes, and the next 4 are a zero placeholder for the
        // length.
        byte[] header = new byte[4];
        LittleEndianReader.writeShort(header, 0, this.getOptions());
        LittleEndianReader.writeShort(header, 2, this.getType());
        
        buff.write(header);
        byte[] null4 = new byte[4];
        buff.write(null4);
        
        buff.write(data);
        
        byte[] buff2 = buff.toByteArray();
        
        // The patched length equals data.length, since the buffer is 8 header bytes plus data;
        // e.g. 20 payload bytes give 28 written and a length of 20.
        LittleEndianReader.writeInt(
                buff2, 
                4, 
                buff2.length - 8);
        
        out.write(buff2);
    }
}
