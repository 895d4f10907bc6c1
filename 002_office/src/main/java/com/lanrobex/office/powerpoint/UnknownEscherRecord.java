/*
 * Holds a record's body as uninterpreted bytes behind an 8-byte header of options, type and
 * length, and writes it back in the same layout.
 */
package com.lanrobex.office.powerpoint;

public class UnknownEscherRecord extends Record2 {

    private static final byte[] EMPTY = new byte[0];
    
    private byte[] data;


    public UnknownEscherRecord() {
        this.data = EMPTY;
    }

    public UnknownEscherRecord(short options, short type) {
        this.data = EMPTY;
        setOptions(options);
        setType(type);
    }
    
    @Override
    public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
        // The declared length is clamped to what the array holds after the header. Example: array
        // of 20 bytes, offset 4, declared 100: p = 8, so 8 bytes are copied and 16 returned.
        int len = readLength(data, offset);
        final int p = data.length - (offset+8);
        if(len > p)
            len = p;
        this.data = new byte[len];
        System.arraycopy(data, 8 + offset, this.data, 0, len); 
        return 8+len;
    }

    @Override
    public int getSize() {
        return 8 + data.length;
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        LittleEndianReader.writeShort(data, offset, getOptions());
        LittleEndianReader.writeShort(data, offset + 2, getType());
        LittleEndianReader.writeInt(data, offset + 4, this.data.length);
        System.arraycopy(this.data, 0, data, offset + 8, this.data.length);
        return 8 + this.data.length;
    }

}
