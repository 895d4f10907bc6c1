/*
 * Finds the piece table in a stream and loads it into a PositionTable2.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class TextPieceTable {
    protected PositionTable2 pieceTable;

    public TextPieceTable() {
        pieceTable = new PositionTable2();
    }

    public TextPieceTable(CompoundStreamReader r) throws BadWordFormatException,
            IOException {
        int type = r.readByte();
        // Blocks of type 1 each carry a signed short length and are skipped until another type
        // byte appears.
        while (type == 1) {
            // skip
            int len = r.readShort();
            r.seek(OLEOutputStream2.SeekType.current, len);
            type = r.readByte();
        }
        // Only type 2 starts the piece table; any other byte means the data is unusable.
        if (type != 2)
            throw new BadWordFormatException(
                    "The text piece table is corrupted");
        pieceTable = new PositionTable2(r);
    }

    /**
     * @return the pieceTable
     */
    public PositionTable2 getPieceTable() {
        return pieceTable;
    }

}
