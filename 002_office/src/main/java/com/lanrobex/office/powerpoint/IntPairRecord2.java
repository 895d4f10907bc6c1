/*
 * Reads and writes a record holding two 4-byte ints, which the container classes pair with the
 * record that follows it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntPairRecord2 extends AtomRecord
{
    private int first;
    private int second;
    
    // // ======================================================================
    // 构造函数
    
    public IntPairRecord2()
    {
        setOptions((short)0x0000);
        setType((short)0x0FAF);
        // A length of 8 covers the two ints.
        setLength(0x00000008);
    }
    
    public IntPairRecord2(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        // The ints sit at offsets 8 and 12, right after the header.
        this.first = LittleEndianReader.readInt(
            data, 
            offset + 0 + 8);

        this.second = LittleEndianReader.readInt(
            data, 
            offset + 4 + 8);
    }
    
    /**
     * ColorLookupContainer.findValue compares this value, together with the instance, against its
     * key.
     */
    public int getFirst()
    {
        return first;
    }
    
    // // ======================================================================
    // 输出这么摸下的分析结果
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        writeHeader(out);
        writeInt(first, out);
        writeInt(second, out);
    }
}
