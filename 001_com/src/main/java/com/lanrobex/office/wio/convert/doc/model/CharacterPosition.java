/*
 * Holds one 4-byte character-position entry: the stream constructor reads a 16-bit position and a
 * 16-bit flag word, and writeCharacterPosition writes the position followed by a zero word and
 * reports 4 bytes written.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class CharacterPosition {

    int fc;
    short flags;

    public CharacterPosition(int fc) {

        this.fc = fc;
    }

    public CharacterPosition(CompoundStreamReader reader) throws IOException {

        // The position is read unsigned, so values 0 to 65535 keep their value in the int.
        this.fc = reader.readUnsignedShort();
        this.flags = reader.readShort();
    }

    public int getFc() {
        return fc;
    }

    public int writeCharacterPosition(OLEOutputStream2 output) throws IOException {

        output.writeWord(fc);
        output.writeWord(0);
        return 4;
    }
}
