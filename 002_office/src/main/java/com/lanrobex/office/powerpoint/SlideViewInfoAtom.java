package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideViewInfoAtom extends AtomRecord {

    private int masterId;
    private short flags;
    private short reserved;

    public SlideViewInfoAtom() {
        setVersion((short)1);
        setType((short)1009);
        setLength(8);
    }

    /** For the SlideViewInfoAtom from a byte array.  */
    public SlideViewInfoAtom(byte[] source, int start, int len) {
        // Header
        readHeader(source, start);

        // Grab the values
        masterId = LittleEndianReader.readInt(source, start+8+0);
        flags = LittleEndianReader.readShort(source, start+8+4);
        reserved = LittleEndianReader.readShort(source, start+8+6);
    }

    public int getMasterId(){ return masterId;}
    public short getFlags(){ return flags;}

    public boolean followsMasterShapes(){ return hasFlag(1);}
    public boolean followsMasterScheme() {return hasFlag(2);}
    public boolean followsMasterBackground(){ return hasFlag(4);}
    public boolean hasFlag(int flag) {return (getFlags() & flag) != 0;}

    /**
     * Write the contents of the record back, so it can be written to disk
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Header
    	writeHeader(out);
    	
        // Data
        writeInt(masterId, out);
        writeShort(flags, out);
        writeShort(reserved, out);
    }

}
