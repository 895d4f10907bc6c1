/*
 * Groups two TextAtom children and a GuidPairRecord into one container and keeps direct references
 * to them. The fields point at records in the children list, and that list is what writeTo
 * serialises.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorPairContainer extends RecordContainer
{
    private TextAtom first;
    private TextAtom second;
    private GuidPairRecord pair;
    
    
    // // ======================================================================
    // 构造函数
    
    public ColorPairContainer()
    {
        setOptions((short)0x000F);
        setType((short)0x3714);
        
        // The default children are added in this order, so a new container writes the two text
        // atoms before the pair record.
        first = new TextAtom(54);
        addChild(first);

        second = new TextAtom(55);
        addChild(second);

        pair = new GuidPairRecord();
        addChild(pair);
    }
    
    public ColorPairContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        // Child parsing is bounded by the caller's length minus the 8-byte header, not by the
        // header's own length field.
        children = BaseRecord.readRecords(data, offset + diff, length - 8);
        
        for (int i = 0; i != children.length; ++i)
        {
            if (children[i] instanceof TextAtom)
            {
                TextAtom name = (TextAtom)children[i];
                
                // Instance 0 fills first and instance 1 fills second. Other instances stay only in
                // children, and a later match replaces an earlier one.
                switch (name.getInstance())
                {
                    case 0:
                        first = (TextAtom)children[i];
                        break;
                    case 1:
                        second = (TextAtom)children[i];
                        break;
                }
            } 
            else if (children[i] instanceof GuidPairRecord)
            {
                pair = (GuidPairRecord)children[i];
            }
        }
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
