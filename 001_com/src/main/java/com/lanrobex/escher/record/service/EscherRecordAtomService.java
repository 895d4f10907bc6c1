/*
 * Holds one atom record for reading or writing. EscherUtil attaches the atom through setAtom
 * before calling read or write, and gets it back through getAtom. The read and write here leave
 * the stream untouched.
 */
package com.lanrobex.escher.record.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;

import java.io.IOException;

public class EscherRecordAtomService extends EscherRecordService {
    protected EscherRecordAtom atom;

    public EscherRecordAtom getAtom() {
        return atom;
    }

    public void setAtom(EscherRecordAtom atom) {
        this.atom = atom;
    }

    @Override
    public void read(EscherInputStream eis) throws IOException {
    }

    @Override
    public void write(EscherOutputStream eos) throws IOException {
    }
}
