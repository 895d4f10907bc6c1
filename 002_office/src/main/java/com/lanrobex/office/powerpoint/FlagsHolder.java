/*
 * Holds a 16-bit flag word with helpers to test and change its lowest three bits, and writes it
 * out as 2 bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class FlagsHolder
{
    private short flags;
    
    // // ====================================================================
    // 构造函数
	
    public FlagsHolder()
    {
    }
    
    public FlagsHolder(short _flags)
    {
        flags = _flags;
    }

    public short getFlags()
    {
        return flags;
    }

    public void setFlags(short _flags)
    {
        flags = _flags;
    }

    /**
     * Sets the mask bits when set is true and clears them otherwise; e.g. flags 0x0005 with mask
     * 0x0004 cleared becomes 0x0001. Mask bits beyond the low 16 are dropped by the cast to short.
     */
    public void setBits(int mask, boolean set)
    {
        final short flags = getFlags();

        if(set)
            setFlags((short)(flags | mask));
        else
            setFlags((short)(flags & ~mask));
    }

    /**
     * Each flag getter tests one bit: One is 0x0001, Two is 0x0002 and Four is 0x0004.
     */
    public boolean isFlagOne()
    {
        return ((flags & 0x0001) != 0x0000);
    }
    
    public void setFlagOne(boolean status)
    {
        setBits(0x0001, status);
    }
    
    public boolean isFlagTwo()
    {
        return ((flags & 0x0002) != 0x0000);
    }
    
    public void setFlagTwo(boolean status)
    {
        setBits(0x0002, status);
    }

    public boolean isFlagFour()
    {
        return ((flags & 0x0004) != 0x0000);
    }
    
    public void setFlagFour(boolean status)
    {
        setBits(0x0004, status);
    }

    // // ====================================================================
    // 输出文件
    
    public void writeTo(OutputStream out)
        throws IOException
    {
        LittleEndianReader.writeShort(flags, out);
    }
}
