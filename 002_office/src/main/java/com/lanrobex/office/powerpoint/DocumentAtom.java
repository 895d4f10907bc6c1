/*
 * Models a fixed 24-byte record body: a size int, 8 reserved bytes, master and notes ids, and two
 * 16-bit flag fields. An instance is built from a preset mode, or parsed from bytes after the
 * 8-byte header, and writeTo emits the fields in that same order. The followsMaster queries test
 * bits of followMasterFlags.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentAtom extends AtomRecord {

    private int slideSizeX;
    
    private byte[] reserved;
    private int masterId;
    private int notesId;

    private short followMasterFlags;
	
	private short flags;

    public DocumentAtom(int mode) {
        setVersion((short)2);
        setType((short)1007);
        setLength(24);

        // Modes 0 and 1 fill different presets, and notesId and flags stay zero in both. Any other
        // mode sets only the header.
        if (mode == 0) {
        	slideSizeX = 0x00000000;
        	byte[] temp0 = {0x0f, 0x10, 0, 0, 0, 0, 0, 0};
        	reserved = temp0;
        	masterId = 0x80000000;
        	followMasterFlags = 0x07;
		} else if (1 == mode) {
        	slideSizeX = 0x00000001;
        	byte[] temp1 = {0x01,0x02,0x07,0x09,0x08, 0, 0, 0};
        	reserved = temp1;
        }
        
    }

    /** For the DocumentAtom from a byte array.  */
    public DocumentAtom(byte[] source, int start, int len) {
        // Header
        readHeader(source, start);
        
        // Body offsets count from start+8: size at 0, the 8 reserved bytes at 4, master at 12,
        // notes at 16, and the two shorts at 20 and 22. That comes to 24 bytes, matching
        // setLength(24).
        slideSizeX = LittleEndianReader.readInt(source, start+8+0);
        
        reserved = new byte[8];
        System.arraycopy(source, start+8+4, reserved, 0, reserved.length);

        masterId = LittleEndianReader.readInt(source, start+8+12);
        notesId = LittleEndianReader.readInt(source, start+8+16);
        followMasterFlags = LittleEndianReader.readShort(source, start+8+20);
        flags = LittleEndianReader.readShort(source, start+8+22);
    }

    public int getSlideSizeX(){ return slideSizeX;}

    public int getMasterId(){ return masterId;}
    public int getNotesId(){ return notesId;}

    public short getFollowMasterFlags(){ return followMasterFlags;}


    /**
     * Bits 1, 2 and 4 of followMasterFlags select shapes, scheme and background. Mode 0's value
     * 0x07 sets all three.
     */
    public boolean followsMasterShapes() {
        return this.hasFlag(1);
    }

    public boolean followsMasterScheme() {
        return this.hasFlag(2);
    }

    public boolean followsMasterBackground() {
        return this.hasFlag(4);
    }

    public boolean hasFlag(int flag) {
        return (getFollowMasterFlags() & flag) != 0;
    }

    /**
     * Write the contents of the record back, so it can be written to disk
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Header
        writeHeader(out);

        // Data
        writeInt(slideSizeX, out);
        // This order must mirror the byte-array constructor's offsets, or a written record will
        // not parse back.
        out.write(reserved);
        writeInt(masterId, out);
        writeInt(notesId, out);
        writeShort(followMasterFlags, out);
        writeShort(flags, out);
    }
    

}
