/*
 * Manages a container record that starts with one ExVideoAtom child when built new. When parsed,
 * its typed fields point at the last ExVideoAtom and TextAtom among the children. write serialises
 * the children array only.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class InteractiveContainer extends RecordContainer {

    private ExVideoAtom interactiveInfo;
    private TextAtom interactiveAction;

    public InteractiveContainer() {
        setOptions((short) 15);
        setRecordType((short) 4112);
        interactiveInfo = new ExVideoAtom();
        appendChild(interactiveInfo);
    }

    public InteractiveContainer(byte[] data, int start, int end) {
        readHeader(data, start);
        children = BaseRecord.createChildRecords(data, start + 8, end - 8);
        initChildren();
    }

    /**
     * interactiveAction stays null unless a TextAtom child was parsed, and a new instance never
     * has one.
     */
    private void initChildren() {
        if (children.length > 0) {
            for (int i = 0; i != children.length; i++) {
                if (children[i] instanceof ExVideoAtom) {
                    interactiveInfo = (ExVideoAtom) children[i];
                } else if (children[i] instanceof TextAtom) {
                    interactiveAction = (TextAtom) children[i];
                }
            }
        }
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeContainer(getOptions(), getRecordType(), children, buffer);
    }

}
