/*
 * An atom holding two integers in an 8-byte body.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0xF13A
 */
public class PairAtom2 extends AtomRecord{
    private int firstValue;
    private int secondValue;

    public PairAtom2(){
        super();
        // 0 << 4 is 0, so the version is zero.
        setVersion((short)(0 << 4));
        setType((short)0xf13a);
        setLength(8);
    }

    public PairAtom2(byte[] bytes, int start, int len){
        super();
        //Grab the header
        readHeader(bytes, start);

        int record = 8; // header
        int offset = 0;
        // The values are little-endian ints at start + 8 and start + 12; len is not consulted.
        firstValue = LittleEndianReader.readInt(bytes, start + offset + record);
        offset += 4;
        secondValue = LittleEndianReader.readInt(bytes, start + offset + record);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        writeHeader(out);
        // The values are written in the same order they are parsed, so reading and then writing
        // keeps both of them.
        writeInt(firstValue, out);
        writeInt(secondValue, out);
    }
}
