/*
 * Container record that parses its children and keeps shortcuts to a ShapeAnchor and to TextAtoms
 * chosen by instance number. write emits the whole child array, so the shortcuts only give typed
 * access to children it already holds.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapeGroupContainer extends RecordContainer {
    private ShapeAnchor groupAtom;
    private TextAtom lineStyle;
    private TextAtom effectStyle;
    private TextAtom fillStyle;

    public ShapeGroupContainer() {
        super();
        setVersion((short) 0xF);
        setType((short) 0x2EE0);

        // A new container starts with just a default ShapeAnchor child.
        groupAtom = new ShapeAnchor();
        addChild(groupAtom);
    }

    public ShapeGroupContainer(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        children = parseRecords(revStream, offset + 8,
                length - 8);
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof ShapeAnchor)
                groupAtom = (ShapeAnchor) children[i];
            else if (children[i] instanceof TextAtom) {
                TextAtom ta = (TextAtom) children[i];
                // Instance 0 maps to lineStyle, 1 to fillStyle and 2 to effectStyle. Other
                // instances are skipped, and later matches overwrite earlier ones.
                switch (ta.getInstance()) {
                case 0:
                    lineStyle = ta;
                    break;

                case 1:
                    fillStyle = ta;
                    break;

                case 2:
                    effectStyle = ta;
                    break;
                }
            }
        }

    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeRecord(getVersion(), getType(), children, revStream);
    }

}
