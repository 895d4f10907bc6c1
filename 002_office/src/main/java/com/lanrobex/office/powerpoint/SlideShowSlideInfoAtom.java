/*
 * Models an 8-byte body: an int slide time, a one-byte sound reference and 3 reserved bytes. These
 * sit at body offsets 0, 4 and 5, and both parsing and writing use that order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideShowSlideInfoAtom extends AtomRecord {
    private int slideTime;
    private byte soundIdRef;

    private byte[] reserved;
    public SlideShowSlideInfoAtom() {
        super();
        setVersion((short)0);
        setType((short)4087);
        setLength(8);
        // A new record has zero time, sound reference and reserved bytes, giving 4 + 1 + 3 = 8
        // bytes.
        reserved = new byte[3];
        for (int i = 0; i != reserved.length; i++) {
        	reserved[i] = 0;
        }
    }

    /**
     * For the SlideShowSlideInfoAtom from a byte array.
     */
    public SlideShowSlideInfoAtom(byte[] source, int start, int len) {
        // Header
        readHeader(source, start);

        // Copy across the data
        slideTime = LittleEndianReader.readInt(source, start+8+0);
        soundIdRef = source[start+8+4];
        
        reserved = new byte[3];
        System.arraycopy(source, start+8+5, reserved, 0, reserved.length);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Header
    	writeHeader(out);
    	
        // Data
        writeInt(slideTime, out);
        // OutputStream.write(int) emits only the low 8 bits, so exactly one byte is written.
        out.write(soundIdRef);
        out.write(reserved);
    }
}
