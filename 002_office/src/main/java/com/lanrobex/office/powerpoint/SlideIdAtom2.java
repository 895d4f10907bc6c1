/*
 * An atom holding one slide id integer in a 4-byte body.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0x2B0A
 */
public class SlideIdAtom2 extends AtomRecord{
	private int slideId;

    public SlideIdAtom2(){
        super();
        setVersion((short)(0 << 4));
        setType((short)0x2b0a);
        setLength(4);
    }

    public SlideIdAtom2(byte[] bytes, int start, int len){
        super();
        //Grab the header
        readHeader(bytes, start);

        // The id is read as a little-endian int right after the 8-byte header; len is ignored.
        slideId = LittleEndianReader.readInt(bytes , start+8);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        writeHeader(out);
        // A default instance writes a zero id.
        writeInt(slideId, out);
    }
}
