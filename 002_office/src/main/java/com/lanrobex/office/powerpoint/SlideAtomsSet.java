/*
 * Models an 80-byte body: a 4-byte persist reference, a slide id, two shorts, 64 name bytes, and
 * an extra-flags int (4+4+2+2+64+4 = 80). It is parsed from bytes after the 8-byte header and
 * written back in the same order. The hidden and follow-master queries read extraFlags.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideAtomsSet extends AtomRecord {
    private ColorStruct persistRef;

    private int slideId;

    private short flags;

    private short reserved;

    private byte[] nameBytes; // 16*4 = 64
    
    private String name;

    private int extraFlags;

    public SlideAtomsSet() {
        setVersion((short)1);
        setType((short)1025);
        setLength(80);
        // The default has zeroed name bytes and zero ids and flags. name stays null here, because
        // only the byte-array constructor caches it.
        persistRef = new ColorStruct();
        nameBytes = new byte[64];
        for (int i = 0; i != nameBytes.length; i++) {
        	nameBytes[i] = 0;
        }
    }

    /**
     * For the SlideAtomsSet from a byte array.
     */
    public SlideAtomsSet(byte[] source, int start, int len) {
        // Header
        readHeader(source, start);

        // Setup the characteristics
        byte[] refx = new byte[4];
        // The reference is built from the first 4 body bytes.
        System.arraycopy(source, start + 8, refx, 0, refx.length);
        persistRef = new ColorStruct(refx);
        slideId =  LittleEndianReader.readInt(source, start+8+4);

        flags = LittleEndianReader.readShort(source, start+8+8);
        reserved = LittleEndianReader.readShort(source, start+8+10);
        
        nameBytes = new byte[4*16];
        // Name bytes start at body offset 12.
        System.arraycopy(source, start+8+12, nameBytes, 0, nameBytes.length);
        // Caches the decoded name once. Later edits to nameBytes would not update it.
        name = getName();
        
        // Body offset 12 + 64 = 76, which is the last int of the 80-byte body.
        extraFlags = LittleEndianReader.readInt(source, start+8+12+nameBytes.length);
    }


    public ColorStruct getPersistRef() { return persistRef; }

    /** Decodes the name bytes, or returns null if there are none */
    public String getName() {
        return (nameBytes != null) ? StringCodec.decode(nameBytes) : null;
    }


    public int getExtraFlags() { return extraFlags; }


    /**
     * Bits 16 and 32 are tested on extraFlags, not on the flags short.
     */
    public boolean isHidden() {
        return hasFlag(16);
    }

    public boolean isFollowMaster() {
        return hasFlag(32);
    }

    public boolean hasFlag(int flag){
        return (getExtraFlags() & flag) != 0;
    }
    
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Header
        writeHeader(out);
        
        // Data
        persistRef.writeTo(out);
        writeInt(slideId, out);
        writeShort(flags, out);
        writeShort(reserved, out);
        // Writes all 64 name bytes whatever the decoded name's length.
        out.write(nameBytes);
        writeInt(extraFlags, out);
    }
    
}
