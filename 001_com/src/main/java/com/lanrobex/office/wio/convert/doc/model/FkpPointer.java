/*
 * Holds an 8-byte record of style index, position and flags, read and written in that order.
 * Unformatted entries are stored with bit 30 set and the position doubled, and reading undoes
 * both, so a position survives a write-read round trip as long as its doubled value stays below
 * bit 30.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class FkpPointer {
    private int position;
    private short styleIndex, flags;
    private boolean formatted;

    public static int getSize() {
        return 2 + 4 + 2;
    }

    public FkpPointer(int recordPosition, boolean formatted) {
        this.formatted = formatted;
        // Every pointer built this way gets style index 80 and flags 0.
        this.styleIndex = 80;
        this.position = recordPosition;
        flags = 0;
    }

    public FkpPointer(CompoundStreamReader pEntryStream) throws IOException {
        styleIndex = pEntryStream.readShort();
        position = pEntryStream.readInt();
        /*
         * Bit 30 marks an unformatted entry whose position is stored doubled.
         */
        flags = pEntryStream.readShort();
        if ((position & 0x40000000) == 0) {
            formatted = true;
        } else {
            formatted = false;
            position = position & 0x3fffffff;
            position /= 2;
        }
    }

    public void write(OLEOutputStream2 pEntryStream) throws IOException {
        pEntryStream.writeShort(styleIndex);
        int recordPos = this.position;
        if (formatted) {
            pEntryStream.writeInt(recordPos);
        } else {
            pEntryStream.writeInt(0x40000000 | (recordPos * 2)); /* set the bit ! */
        }
        pEntryStream.writeShort(flags);
    }

    public boolean isFormatted() {
        return formatted;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Compares style index, flags and formatted state only, so pointers to different positions can
     * be equal.
     */
    @Override
    public boolean equals(Object obj) {
        FkpPointer other = (FkpPointer) obj;
        return styleIndex == other.styleIndex &&
               flags == other.flags &&
               formatted == other.formatted;
    }

    @Override
    public String toString() {
        return String.valueOf(position);
    }

}
