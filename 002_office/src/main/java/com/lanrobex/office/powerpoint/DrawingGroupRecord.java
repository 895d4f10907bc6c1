/*
 * Parses and writes a record made of a fixed 12-byte prefix, a run of 44-byte ColorSchemeEntry
 * blocks and any leftover bytes. The prefix holds three shorts plus a 6-byte block wrapped by
 * MaxIdInfo. The number of 44-byte blocks is shapeCount plus drawingCount, and whatever remains of
 * the header length is kept as extraData. writeTo rebuilds the same layout in memory and patches
 * the length afterwards.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DrawingGroupRecord extends AtomRecord
{
    private short maxShapeId;
    private short shapeCount;
    private short drawingCount;

    private MaxIdInfo maxIdInfo;

    private ColorSchemeEntry[] fileIdClusters;
    private byte[] extraData;
    
    // // ======================================================================
    // 构造函数
    
    public DrawingGroupRecord()
    {
        setOptions((short)0x0000);
        setType((short)0x0FE7);
        
        maxIdInfo = new MaxIdInfo(new byte[6]);
        fileIdClusters = new ColorSchemeEntry[0];
        extraData = new byte[0];
    }
    
    public DrawingGroupRecord(byte[] data, int offset, int length)
    {
        readHeader(data, offset);
        
        int diff = 8;
        
        maxShapeId = LittleEndianReader.readShort(data, offset + diff);
        diff = diff + 2;
        shapeCount = LittleEndianReader.readShort(data, offset + diff);
        diff = diff + 2;
        drawingCount = LittleEndianReader.readShort(data, offset + diff);
        diff = diff + 2;
        
        byte[] buff01 = new byte[6];
        System.arraycopy(
            data,
            offset + diff,
            buff01,
            0,
            buff01.length);
        diff = diff + buff01.length;
        
        maxIdInfo = new MaxIdInfo(buff01);
        
        // The counts are signed shorts, so a stored value of 0x8000 or more reads as negative, and
        // a negative sum makes this allocation throw.
        fileIdClusters = new ColorSchemeEntry[shapeCount + drawingCount];
        
        for (int i = 0; i != fileIdClusters.length; ++i)
        {
            byte[] buff02 = new byte[44];
            System.arraycopy(
                data,
                offset + diff,
                buff02,
                0,
                buff02.length);
            diff = diff + buff02.length;
            
            fileIdClusters[i] = new ColorSchemeEntry(buff02);
        }

        // The leftover bytes are the header length minus the 12-byte prefix and the blocks. For
        // example, length 110 with counts 1 and 1 gives 110 - (12 + 88) = 10 extra bytes, while
        // length 100 gives none and extraData stays null.
        if (this.getLength() - (12 + ((shapeCount + drawingCount) * 44)) > 0)
        {
            extraData = new byte[this.getLength() - (12 + ((shapeCount + drawingCount) * 44))];
            
            System.arraycopy(
                data,
                offset + diff,
                extraData,
                0,
                extraData.length);
        }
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
        
        byte[] null4 = new byte[4];
        buff.write(null4);
        
        LittleEndianReader.writeShort(maxShapeId, buff);
        LittleEndianReader.writeShort(shapeCount, buff);
        LittleEndianReader.writeShort(drawingCount, buff);
        
        // The counts are written as stored, so they must equal the number of entries in
        // fileIdClusters for the output to parse back the same way.
        maxIdInfo.writeTo(buff);
        
        if (fileIdClusters != null &&
            fileIdClusters.length > 0)
        {
            for (int i = 0; i != fileIdClusters.length; ++i)
            {
                fileIdClusters[i].write(buff);
            }
        }
        
        if (extraData != null &&
            extraData.length > 0)
        {
            buff.write(extraData);
        }
        
        // 写入长度.
        {
            byte[] buff2 = buff.toByteArray();
            
            // The length excludes the 8-byte header: with 2 blocks and no extra data the buffer is
            // 8 + 12 + 88 = 108 bytes, giving 100.
            LittleEndianReader.writeInt(
                buff2, 
                4, 
                buff2.length - 8);
            
            out.write(buff2);
        }
    }
}
