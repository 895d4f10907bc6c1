/*
 * Atom whose body is one little-endian int followed by four single bytes, 8 bytes in all, read
 * after the 8-byte header and written back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExOleObjFlagsAtom extends AtomRecord {
    private int flags;
    private byte firstByte;
    private byte secondByte;
    private byte thirdByte;
    private byte fourthByte;

    public ExOleObjFlagsAtom() {
       setVersion((short)0x0000);
       setType((short)0xFCD);
       setLength(4 + 4); // 1 int and 4 bytes
    }
    
    public ExOleObjFlagsAtom(byte[] source, int start, int len) {
        // Get the details
        this.readHeader(source,start);
        flags = LittleEndianReader.readInt(source, start+0+8);
        // The four bytes sit at body offsets 4 to 7 and are kept raw, not combined into an int.
        firstByte = source[start+4+8];
        secondByte = source[start+5+8];
        thirdByte = source[start+6+8];
        fourthByte = source[start+7+8];
    }

    // Save ourselves back to disk
    @Override
	public void writeTo(OutputStream out) throws IOException {
        writeHeader(out);
        writeInt(flags, out);
        // OutputStream.write(int) writes only the low 8 bits, so each byte goes out exactly as
        // stored.
        out.write(firstByte);
        out.write(secondByte);
        out.write(thirdByte);
        out.write(fourthByte);
    }
}
