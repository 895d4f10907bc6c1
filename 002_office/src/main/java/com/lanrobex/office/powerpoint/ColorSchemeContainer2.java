/*
 * Stores a record whose body is exactly 8 bytes, held as a PointAtom. write emits the header and
 * then lets the PointAtom serialise those 8 bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorSchemeContainer2 extends AtomRecord {

    private PointAtom colors;

    public ColorSchemeContainer2() {
        setOptions((short) 0);
        setRecordType((short) 12011);
        setLength(8);
        colors = new PointAtom();
    }

    public ColorSchemeContainer2(byte[] data, int start, int end) {
        readHeader(data, start);
        byte[] atom = new byte[8];
        // Always copies 8 bytes after the header, whatever length the header declares.
        System.arraycopy(data, start + 8, atom, 0, atom.length);
        colors = new PointAtom(atom);
    }

    public PointAtom getColors() {
        return colors;
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeHeader(buffer);
        colors.writeTo(buffer);
    }

}
