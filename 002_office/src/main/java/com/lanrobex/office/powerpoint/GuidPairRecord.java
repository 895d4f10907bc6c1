/*
 * Parses and writes a record whose payload is two 16-byte blocks, each held as a RectAtom.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class GuidPairRecord extends AtomRecord
{
    private RectAtom first;
    private RectAtom second;
    
    // // ======================================================================
    // 构造函数
    
    public GuidPairRecord()
    {
        setOptions((short)0x0000);
        setType((short)0x3715);
        // 0x20 is 32 bytes, the size of the two 16-byte blocks.
        setLength(0x00000020);
        
        first = new RectAtom();
        second = new RectAtom();
    }

    public GuidPairRecord(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        // The first block starts right after the 8-byte header and the second 16 bytes later;
        // exactly 32 bytes are read whatever the header length holds.
        byte[] buff01 = new byte[16];
        System.arraycopy(
            data,
            offset + diff,
            buff01,
            0,
            buff01.length);
        diff = diff + buff01.length;
        
        first = new RectAtom(buff01);

        byte[] buff02 = new byte[16];
        System.arraycopy(
            data,
            offset + diff,
            buff02,
            0,
            buff02.length);
        diff = diff + buff02.length;
        
        second = new RectAtom(buff02);
    }
    
    // // ======================================================================
    // 输出这么摸下的分析结果
    
    @Override
    public void writeTo(OutputStream out)
        throws IOException
    {
        // The output order matches the parse order: header, first block, second block.
        writeHeader(out);
        
        first.writeTo(out);
        second.writeTo(out);
    }
}
