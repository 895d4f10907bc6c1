/*
 * Wraps a PropertyTable that is parsed from the bytes after the header.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PropertyTableAtom extends AtomRecord {

    private PropertyTable objects;

    public PropertyTableAtom() {
        setOptions((short) 0);
        setRecordType((short) 4011);
        objects = new PropertyTable();
    }

    public PropertyTableAtom(byte[] data, int start, int end) {
        readHeader(data, start);
        objects = new PropertyTable(data, start + 8, getLength());
    }

    /**
     * The whole record is built in memory first so its length can be known. The stored length is
     * always the serialised table size. For example, a 24-byte table gives 32 bytes of content and
     * a length of 24.
     */
    @Override
    public void write(OutputStream buffer) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        LittleEndianReader.write(getOptions(), result);
        LittleEndianReader.write(getRecordType(), result);
        result.write(new byte[4]);
        objects.writeTo(result);

        byte[] content = result.toByteArray();

        // fill in the record length after the 8-byte header
        LittleEndianReader.putInt(content, 4, content.length - 8);
        buffer.write(content);
    }

}
