/*
 * A container record holding a ScaleRecord and a ByteFlagsRecord, either created in that order or
 * picked out of parsed children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0x2B04
 */
public class NotesListContainer extends RecordContainer {

    private ScaleRecord docInfo;
    private ByteFlagsRecord notesInfo;

    public NotesListContainer() {
        super();
        setVersion((short) 0x000f);
        setType((short) 0x2b04);

        docInfo = new ScaleRecord();
        addChild(docInfo);

        notesInfo = new ByteFlagsRecord();
        addChild(notesInfo);
    }

    /**
     * Unlike the default constructor, this one leaves a field null when no matching child is
     * present.
     */
    public NotesListContainer(byte[] bytes, int start, int len) {
        // Grab the header
        readHeader(bytes, start);

        // Read all the children
        children = BaseRecord.parseRecords(bytes, start + 8, len - 8);

        // Pick out the known child records
        for (int i = 0; i != children.length; i++) {
            // A later child of the same type replaces an earlier one in the field.
            if (children[i] instanceof ScaleRecord) {
                docInfo = (ScaleRecord) children[i];
            }
            else if (children[i] instanceof ByteFlagsRecord) {
                notesInfo = (ByteFlagsRecord) children[i];
            }
        }
    }

    /**
     * Writes out the header and the contained records.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Output is built from children, not from the two fields, so every parsed record is
        // written back in its original order.
        writeRecord(getVersion(), getType(), children, out);
    }
}
