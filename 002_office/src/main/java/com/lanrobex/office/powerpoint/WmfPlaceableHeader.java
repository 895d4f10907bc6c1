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
        unitsPerInch = 72;
    }

    /**
     * Each XOR assigns back to a short, so only the low 16 bits of each field count.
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

    /**
     * Writes the fixed 22-byte header little-endian. The checksum is recomputed here, so it always
     * matches the fields at write time.
     */
    public void write(OutputStream out) throws IOException {
        byte[] buff = new byte[22];
        LittleEndian2.writeInt(buff, 0, (int)0x9ac6cdd7); //MAGIC_NUMBER
        LittleEndian2.writeUnsignedShort(buff, 4, (int)0x0000); //hMF
        LittleEndian2.writeUnsignedShort(buff, 6, left);
        LittleEndian2.writeUnsignedShort(buff, 8, top);
        LittleEndian2.writeUnsignedShort(buff, 10, right);
        LittleEndian2.writeUnsignedShort(buff, 12, bottom);
        LittleEndian2.writeUnsignedShort(buff, 14, unitsPerInch);
        LittleEndian2.writeInt(buff, 16, 0);
        checksum = computeChecksum();
        LittleEndian2.writeUnsignedShort(buff, 20, checksum);
        out.write(buff);
    }
}
