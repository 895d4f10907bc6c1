/*
 * Holds a count and a list of ints, and writes them as a 4-byte count followed by 4 bytes per
 * value.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntArray
{
    private int count;
    private int[] values;

    // // ======================================================================
    // 构造函数
    
    public IntArray()
    {
        count = 0x00000000;
        values = new int[0];
    }
    
    /**
     * Copies the first _count values. A _values array shorter than _count makes arraycopy throw,
     * and a negative count fails on allocation.
     */
    public IntArray(int _count, int[] _values)
    {
        this.count = _count;
        
        this.values = new int[_count];
        
        System.arraycopy(
                _values, 
                0, 
                this.values, 
                0, 
                _count);
    }        
    
    // // ======================================================================
    // 进行输出
    
    public void writeTo(OutputStream out)
        throws IOException
    {
        // count.
        LittleEndianReader.writeInt(count, out);
        
        // values.
        if (values != null &&
            values.length > 0)
        {
            // For example, count 2 with values {7, 9} writes 12 bytes, while the default instance
            // writes only its zero count.
            for (int i = 0; i != values.length; ++i)
            {
                LittleEndianReader.writeInt(values[i], out);
            }
        }
    }
}
