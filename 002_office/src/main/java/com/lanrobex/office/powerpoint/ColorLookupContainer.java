/*
 * Parses its child records and builds a lookup table from them. Each IntPairRecord2 immediately
 * followed by a PageEntryContainer becomes one KeyValueEntry, and findValue searches those
 * entries. Writing uses the children list, so the entries only index records that are written
 * anyway.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class ColorLookupContainer extends RecordContainer
{
    private KeyValueEntry[] entries;
    
    // // ======================================================================
    // 构造函数
    
    public ColorLookupContainer()
    {
        setOptions((short)0x000F);
        setType((short)0x0FAE);
        
        entries = new KeyValueEntry[0];
    }

    public ColorLookupContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;

        children = BaseRecord.readRecords(data, offset + diff, this.getLength());
        
        Vector<KeyValueEntry> elements = new Vector<KeyValueEntry>();
        
        // Only adjacent key and value records are paired; e.g. children [pair, page, other, pair,
        // page] yield two entries, while [pair, other, page] yields none.
        for (int j = 0; j != children.length; ++j)
        {
            if (children[j] instanceof IntPairRecord2 &&
                j + 1 < children.length &&
                children[j + 1] instanceof PageEntryContainer)
            {
                elements.add(new KeyValueEntry((IntPairRecord2)children[j], (PageEntryContainer)children[j + 1]));
                // Skips the value record just consumed so it is not tested as a key.
                ++j;
            }
        }
        
        entries = elements.toArray(new KeyValueEntry[elements.size()]);
    }
    
    /**
     * Linear search that returns the first entry whose key has both the given instance and the
     * given first int, or null when nothing matches or there are no entries.
     */
    public PageEntryContainer findValue(int instance, int key)
    {
        PageEntryContainer result = null;
        
        if (entries != null && 
            entries.length > 0)
        {
            for (int i = 0; i != entries.length; ++i)
            {
                final IntPairRecord2 recordEntry = entries[i].getKey();
                
                if (instance == recordEntry.getInstance() &&
                    key == recordEntry.getFirst())
                {
                    result = entries[i].getValue();
                    break;
                }
            }
        }
        
        return result;
    }
    
    
    // // ======================================================================
    // 输出这么摸下的分析结果
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        writeRecord(
                this.getOptions(), 
                this.getType(), 
                children, 
                out);
    }
}
