/*
 * Splits a record payload into consecutive PropertyBlock entries and writes them back. Parsing
 * keeps reading blocks until the consumed byte count reaches the header length. Writing builds the
 * whole record in a buffer so the final length can be filled in.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ElementListContainer extends AtomRecord
{
    private PropertyBlock[] children;
    
    // // ======================================================================
    // 构造函数
    
    public ElementListContainer()
    {
        setOptions((short)0x0000);
        setType((short)0x0FB1);
        
        children = new PropertyBlock[0];
    }

    public ElementListContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        ArrayList<PropertyBlock> elements = new ArrayList<PropertyBlock>();
        
        int consumed = 0;
        
        // Each parse reports the bytes it used, and the read position and the total move together;
        // every call must return a positive count for the loop to end.
        while (consumed < this.getLength())
        {
            PropertyBlock record = new PropertyBlock();
            
            int used = record.parse(data, offset + diff);
            
            diff = diff + used;
            consumed = consumed + used;
            
            elements.add(record);
        }
        
        children = elements.toArray(new PropertyBlock[elements.size()]);
    }
    
    // // ======================================================================
    // 输出这么摸下的分析结果
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();

        LittleEndianReader.writeShort(this.getOptions(), buff);
        LittleEndianReader.writeShort(this.getType(), buff);
        
        // Four zero bytes reserve the length slot, which is filled in once the children are
        // written.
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
            
            // The stored length is the buffer size less the 8 header bytes; with no children it is
            // 0.
            LittleEndianReader.writeInt(
                buff2, 
                4, 
                buff2.length - 8);
            
            out.write(buff2);
        }
    }
}
