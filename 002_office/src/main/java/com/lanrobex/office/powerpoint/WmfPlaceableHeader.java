/*
 * Holds the bounds and scale of a placeable metafile header and serializes them as a 22-byte
 * block, computing the checksum from the other fields at write time.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * aldus placeable metafile header
 */
public class WmfPlaceableHeader {
    final InflatedBlock owner;

    public int left;
    public int top;
    public int right;
    public int bottom;
    public short checksum;
    public int unitsPerInch;//Number of metafile units per inch
    public int reserved;

    public WmfPlaceableHeader(InflatedBlock owner) {
        this.owner = owner;
        // The scale defaults to 72 units per inch unless a caller changes the public field before
        // writing.
        unitsPerInch = 72;
    }

    /**
     * Starts from a fixed seed and XORs in each field; the compound ^= narrows the result to
     * short, so only the low 16 bits of each int field affect the checksum.
     */
    public short computeChecksum() {
        short result = (short) 52695;

        result = (short) (result ^ 0xffff9ac6);

        result ^= left;
        result ^= top;
        result ^= right;
        result ^= bottom;
        result ^= unitsPerInch;
        result ^= reserved;

        return result;
    }

    public void write(OutputStream out) throws IOException {
        byte[] buff = new byte[22];
        LittleEndianReader.writeInt(buff, 0, (int)0x9ac6cdd7); //MAGIC_NUMBER
        LittleEndianReader.writeUnsignedShort(buff, 4, (int)0x0000); //hMF
        LittleEndianReader.writeUnsignedShort(buff, 6, left);
        LittleEndianReader.writeUnsignedShort(buff, 8, top);
        LittleEndianReader.writeUnsignedShort(buff, 10, right);
        LittleEndianReader.writeUnsignedShort(buff, 12, bottom);
        LittleEndianReader.writeUnsignedShort(buff, 14, unitsPerInch);
        LittleEndianReader.writeInt(buff, 16, 0);
        // The checksum is computed here rather than supplied by callers, so any value stored in
        // the checksum field beforehand is overwritten.
        checksum = computeChecksum();
        LittleEndianReader.writeUnsignedShort(buff, 20, checksum);
        out.write(buff);
    }
}
