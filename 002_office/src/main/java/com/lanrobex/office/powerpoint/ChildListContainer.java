/*
 * Parses a record payload into a run of PropertySet entries and writes them back. Parsing reads
 * entries one after another until the bytes consumed reach the header length. Writing serialises
 * each entry into a buffer first, so the length can be patched in afterwards.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ChildListContainer extends AtomRecord
{
    private ChildRecordHolder[] children;
    
    // // ======================================================================
    // 构造函数
    
    public ChildListContainer()
    {
        setOptions((short)0x0000);
        setType((short)0x0FB6);
        
        children = new ChildRecordHolder[0];
    }
    
    public ChildListContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        ArrayList<ChildRecordHolder> elements = new ArrayList<ChildRecordHolder>();
        
        int consumed = 0;
        
        // Each parse returns the bytes it consumed, which advances both the running total and the
        // read position; the loop ends once the total reaches the header length.
        while (consumed < this.getLength())
        {
            PropertySet record = new PropertySet();
            
            int used = record.parse(data, offset + diff);
            
            consumed = consumed + used;
            diff = diff + used;
            
            elements.add(new ChildRecordHolder(record));
        }
        
        children = elements.toArray(new ChildRecordHolder[elements.size()]);
    }
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        
        LittleEndianReader.writeShort(this.getOptions(), buff);
        LittleEndianReader.writeShort(this.getType(), buff);
        
        // Placeholder for the length field, overwritten below once the children's total size is
        // known.
        byte[] null4 = new byte[4];
        buff.write(null4);
        
        if (children != null &&
            children.length > 0)
        {
            for (int i = 0; i != children.length; ++i)
            {
                children[i].writeTo(buff);
            }
        }
        
        // 写入长度.
        {
            byte[] buff2 = buff.toByteArray();
            
            // The length excludes the 8 header bytes; e.g. children of 10 and 14 bytes give a
            // 32-byte buffer and a stored length of 24.
            LittleEndianReader.writeInt(
                buff2, 
                4, 
                buff2.length - 8);
            
            out.write(buff2);
        }
    }
}
