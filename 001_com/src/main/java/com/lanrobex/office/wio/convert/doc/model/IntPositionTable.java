package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class IntPositionTable {
    public IntArrayList positions;
    public IntArrayList values;

    /**
     * Creates a new position table starting at the given position.
     * 
     */
    public IntPositionTable(int first) {
        positions = new IntArrayList();
        positions.add(first);
        values = new IntArrayList();
    }

    /**
     * Loads an existing position table from a stream.
     * 
     * @param r
     *            the stream to read from
     * @param len
     *            the length of the table in bytes
     * @throws IOException
     */
    public IntPositionTable(CompoundStreamReader r, int len)
            throws IOException {
        int len2 = (len - 4) / 8;
        positions = new IntArrayList(len2 + 1);
        values = new IntArrayList(len2);

        for (int i = 0; i < len2 + 1; i++) {
            positions.add(r.readInt());
        }
        for (int i = 0; i < len2; i++) {
            values.add(r.readInt());
        }
    }

    /**
     * Saves the position table to a stream, returns the number of bytes
     * written.
     * 
     * @throws IOException
     */
    public int writeTo(OLEOutputStream2 out) throws IOException {
        for (int i = 0; i < positions.size(); i++) {
            out.writeInt(positions.get(i));
        }
        for (int i = 0; i < values.size(); i++) {
            out.writeInt(values.get(i));
        }
        return (positions.size() + values.size()) * 4;
    }

    /**
     * Adds a new entry to the end of the position table.
     */
    public void add(int position, int value) {
        positions.add(position);
        values.add(value);
    }

    /**
     * Returns the entry index for the position specified.
     * 
     * @param position
     * @return the entry index, or -1 if the position is not covered
     */
    public int findIndex(int position) {
        for (int i = 0; i < positions.size() - 1; i++) {
            if ((positions.get(i) <= position)
                    && position < positions.get(i + 1))
                return i;
        }
        return -1;
    }
}
