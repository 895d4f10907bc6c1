/*
 * Wraps a ColorSchemeIdRecord and up to two TextAtom children, and keeps references to them for
 * the getters. Parsed children stay in the children list, which writeTo emits as they are; the
 * references are only shortcuts into that list.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorSchemeContainer extends RecordContainer
{
    private ColorSchemeIdRecord colorRecord;
    private TextAtom color0;
    private TextAtom color1;
    
    // // ======================================================================
    // 构造函数
    
    public ColorSchemeContainer()
    {
        setOptions((short)0x000F);
        // The default holds only the id record, so getColor0 and getColor1 return null until a
        // parsed container supplies them.
        setInstance(2);
        setType((short)0x0FC8);
        
        colorRecord = new ColorSchemeIdRecord();
        addChild(colorRecord);
    }

    public ColorSchemeContainer(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;

        // Children are read within the caller's length minus the 8 header bytes.
        children = BaseRecord.readRecords(data, offset + diff, length - 8);
        
        for (int i = 0; i != children.length; ++i)
        {
            if (children[i] instanceof ColorSchemeIdRecord)
            {
                colorRecord = (ColorSchemeIdRecord)children[i];
            }
            else if (children[i] instanceof TextAtom)
            {
                TextAtom name = (TextAtom)children[i];
                
                // Only instances 0 and 1 are kept; if several atoms share one instance, the last
                // one read wins. Each getter returns null when its record is absent.
                switch (name.getInstance())
                {
                    case 0x00000000:
                        color0 = (TextAtom)children[i];
                        break;
                    case 0x00000001:
                        color1 = (TextAtom)children[i];
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    public ColorSchemeIdRecord getColorRecord()
    {
        return colorRecord;
    }

    public TextAtom getColor0()
    {
        return color0;
    }

    public TextAtom getColor1()
    {
        return color1;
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
