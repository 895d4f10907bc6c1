/*
 * Parses its child records and pairs each IntPairRecord2 that is directly followed by a
 * ChildListContainer into a ShapeEntryAlt. Writing uses the children list, so the pairs only index
 * records that are emitted anyway.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class PairListContainer extends RecordContainer
{
    private ShapeEntryAlt[] entries;
    
    // // ======================================================================
    // 构造函数
    
    public PairListContainer()
    {
        setOptions((short)0x000F);
        setType((short)0x0FB5);
        
        entries = new ShapeEntryAlt[0];
    }
    
    public PairListContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        // Children are read within the header length, starting after the 8 header bytes.
        children = BaseRecord.readRecords(data, offset + diff, this.getLength());
        
        Vector<ShapeEntryAlt> shapeEntryAlts = new Vector<ShapeEntryAlt>();
        
        for (int j = 0; j != children.length; ++j)
        {
            if (children[j] instanceof IntPairRecord2 &&
                j + 1 < children.length &&
                children[j + 1] instanceof ChildListContainer)
            {
                shapeEntryAlts.add(new ShapeEntryAlt((IntPairRecord2)children[j], (ChildListContainer)children[j + 1]));
                // Skips past the container just paired so it is not tested as a key; records that
                // do not fit the pattern are passed over.
                ++j;
            }
        }
        
        entries = shapeEntryAlts.toArray(new ShapeEntryAlt[shapeEntryAlts.size()]);
    }
    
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
