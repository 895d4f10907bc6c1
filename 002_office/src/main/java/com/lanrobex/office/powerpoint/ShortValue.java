/*
 * Holds one short, zero by default, and writes just those 2 bytes through LittleEndianReader, with
 * no record header around them.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShortValue
{
    private short value;
    
    // // ====================================================================
    // 构造函数
    
    public ShortValue()
    {
    }
    
    public ShortValue(short _value)
    {
        value = _value;
    }
    
    // // ====================================================================
    // 输出文件
    
    public void writeTo(OutputStream out)
        throws IOException
    {
        LittleEndianReader.writeShort(value, out);
    }
}
