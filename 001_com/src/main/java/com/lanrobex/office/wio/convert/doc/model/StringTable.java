/*
 * Holds an ordered list of strings that can be read from or written to a stream. Reading accepts
 * either a wide form, marked by a leading 0xFFFF, with 16-bit characters, or a plain form with
 * 8-bit characters, and skips per-string extra data. Writing always emits the wide form with no
 * extra data.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Vector;

public class StringTable {
    private Vector strings;
    private int extraLength;
    private boolean unicode;

    /**
     * Creates a new empty table.
     * 
     */
    public StringTable() {
        strings = new Vector();
        extraLength = 0;
        unicode = true;
    }

    /**
     * Reads a string table from a stream.
     * 
     * @param in
     */
    public StringTable(CompoundStreamReader in) throws IOException {
        int count = in.readUnsignedShort();
        // 0xFFFF is a marker, not a count; the real count follows it. Without the marker the first
        // word is the count and unicode stays false, so strings use one byte per character.
        if (count == 65535) {
            unicode = true;
            count = in.readUnsignedShort();
        }
        // This many bytes follow each string and are skipped.
        extraLength = in.readUnsignedShort();

        strings = new Vector(count);
        for (int i = 0; i < count; i++) {
            if (unicode) {
                int strlen = in.readUnsignedShort();
                char[] data = new char[strlen];
                for (int j = 0; j < data.length; j++) {
                    data[j] = in.readChar();
                }
                strings.add(new String(data));
            } else {
                int strlen = in.readUnsignedByte();
                char[] data = new char[strlen];
                for (int j = 0; j < data.length; j++) {
                    data[j] = (char) in.readUnsignedByte();
                }
                strings.add(new String(data));
            }
            if (extraLength > 0) {
                in.seek(OLEOutputStream2.SeekType.current, extraLength);
            }
        }
    }

    public void addString(String s) {
        strings.add(s);
    }

    public String getString(int index) {
        // An index past the end gives null, while a negative index goes to Vector and throws.
        if (index >= strings.size())
            return null;
        return (String) strings.elementAt(index);
    }

    public int size() {
        return strings.size();
    }

    /**
     * Writes a string table to a stream.
     * 
     * @param out
     * @throws IOException
     */
    public int write(OLEOutputStream2 out) throws IOException {
        int len = 0;
        // The marker is always written, so a table read in 8-bit form is written back as wide.
        unicode = true;
        out.writeWord(0xFFFF);
        int count = strings.size();
        out.writeWord(count);
        out.writeWord(0); // extraData length
        len += 6;
        for (int i = 0; i < count; i++) {
            // Each string adds the byte count returned by writeCountedString.
            len += out.writeCountedString((String) strings.get(i));
        }
        return len;
    }
}
