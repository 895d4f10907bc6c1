/*
 * An atom that carries four bounding integers and a flags integer in a 20-byte body.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0xF141
 */
public class ShapeBoundsAtom extends AtomRecord{
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int flags;

    public ShapeBoundsAtom() {
    	super();
    	setVersion((short)0x0000);
    	setType((short)0xf141);
    	setLength(20);
    }
    
    public ShapeBoundsAtom(byte[] bytes, int start, int len){
        super();
        readHeader(bytes, start);

        int record = 8; // header
        int offset = 0;  
               
    	// Five consecutive little-endian ints from start + 8 through start + 24; len is not
    	// checked.
    	left = LittleEndianReader.readInt(bytes, start + offset + record);
    	offset += 4;
    	top = LittleEndianReader.readInt(bytes, start + offset + record);
    	offset += 4;
    	right = LittleEndianReader.readInt(bytes, start + offset + record);
    	offset += 4;
    	bottom = LittleEndianReader.readInt(bytes, start + offset + record);
    	offset += 4;
    	flags = LittleEndianReader.readInt(bytes, start + offset + record);
    }

	@Override
	public void writeTo(OutputStream out) throws IOException {
        writeHeader(out);
        
        // The values are written in the order they are parsed, so parsed values are written back
        // unchanged; the default constructor leaves all five at zero.
        writeInt(left, out);
        writeInt(top, out);
        writeInt(right, out);
        writeInt(bottom, out);
        writeInt(flags, out);
	}

}
