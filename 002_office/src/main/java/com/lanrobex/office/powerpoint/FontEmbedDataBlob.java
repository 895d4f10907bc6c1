/*
 * Parses an embedded-font data blob. The body is kept as raw bytes, indexed into lookup tables,
 * and also read as a sequence of PackedIntArray entries. write emits only the stored bytes with
 * their length, so changes to the tables or glyphs are never serialised.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class FontEmbedDataBlob extends AtomRecord {

    private byte[] data;
    private Hashtable byOffset;
    private Hashtable offsets;
    private PackedIntArray[] glyphs;

    public FontEmbedDataBlob() {
        setOptions((short) 0);
        setRecordType((short) 6002);
        data = new byte[0];
        byOffset = new Hashtable();
        offsets = new Hashtable();
        glyphs = new PackedIntArray[0];
    }

    public FontEmbedDataBlob(byte[] data, int start, int end) {
        readHeader(data, start);
        // The copy is capped both by end - 8 and by the bytes left after the header.
        this.data = new byte[Math.max(0, Math.min(end - 8, data.length - start - 8))];
        System.arraycopy(data, start + 8, this.data, 0, this.data.length);
        parseTables();

        // Read the packed entries until the record length is consumed
        start += 8;
        int length = 0;
        ArrayList indices = new ArrayList();
        // This loop reads from the data parameter, not the copied field. It stops once the summed
        // byte counts returned by readFrom reach the length declared in the header.
        while (length < getLength()) {
            PackedIntArray packed = new PackedIntArray();
            int read = packed.readFrom(data, start);
            start += read;
            length += read;
            indices.add(packed);
        }
        glyphs = (PackedIntArray[]) indices.toArray(new PackedIntArray[indices.size()]);
    }

    /**
     * Walks the body as a list of tables, each made of a 4-byte header followed by that many
     * 4-byte values. byOffset maps each index to its value and offsets maps it to that value's
     * byte position. For example, the header 0x00300005 gives count 3 and first index 5, so
     * indices 5, 6 and 7 follow. A table that runs past the end is cut short.
     */
    private void parseTables() {
        byOffset = new Hashtable();
        offsets = new Hashtable();
        int pos = 0;
        while (pos + 4 <= data.length) {
            // high 12 bits: entry count, low 20 bits: first index
            long table = LittleEndianReader.getUInt(data, pos);
            int glyphCount = (int) (table >> 20);
            int firstGlyph = (int) (table - (glyphCount << 20));
            pos += 4;
            for (int i = 0; i < glyphCount && pos + 4 <= data.length; i++) {
                int glyphOffset = firstGlyph + i;
                long value = LittleEndianReader.getUInt(data, pos);
                byOffset.put(glyphOffset, (int) value);
                offsets.put(glyphOffset, pos);
                pos += 4;
            }
        }
    }

    public PackedIntArray[] getGlyphs() {
        return glyphs;
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeLittleEndian(getOptions(), buffer);
        writeLittleEndian(getRecordType(), buffer);
        writeLittleEndian(data.length, buffer);
        buffer.write(data);
    }

}
