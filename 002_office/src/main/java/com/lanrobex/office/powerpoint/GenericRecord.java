/*
 * A placeholder record for any type id: reading skips the whole body, and toString appends the
 * RecordType name, or " null id " when fromId finds none.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class GenericRecord extends RecordAtom {

    public GenericRecord(int type) {
        super(type);
    }

    @Override
    public void readRecord(StreamReader r, int recLen) throws IOException {
        r.skipBytes(recLen);
    }

    @Override
    public String toString() {
        RecordType t = RecordType.fromId(getTypeId());

        return super.toString() + " : " + (t == null ? " null id " : t.name());
    }
}
