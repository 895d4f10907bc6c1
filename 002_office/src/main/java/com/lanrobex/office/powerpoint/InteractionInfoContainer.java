/*
 * Manages a container of interaction children, with the instance number choosing the action name:
 * 0 gives "MouseClick" and 1 gives "MouseOver". Only the children array is written, and the name
 * is derived from the instance and never stored.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class InteractionInfoContainer extends RecordContainer {

    private TextAtom eventName;
    private String interactionAction;

    private InteractiveInfoAtom interactionInfo;

    public InteractionInfoContainer(int action) {
        // For any other action value, no options, type or child are set.
        if (action == 0 || 1 == action) {

            setOptions((short) 15);

            setInstance(action);
            setRecordType((short) 4082);

            if (action == 0) {
                interactionAction = "MouseClick";
            } else if (1 == action) {
                interactionAction = "MouseOver";
            }
            interactionInfo = new InteractiveInfoAtom();
            appendChild(interactionInfo);
        }
    }

    public InteractionInfoContainer(byte[] data, int start, int end) {
        readHeader(data, start);
        // For other instance values, interactionAction stays null.
        if (getInstance() == 0) {
            interactionAction = "MouseClick";
        } else if (1 == getInstance()) {
            interactionAction = "MouseOver";
        }
        children = BaseRecord.createChildRecords(data, start + 8, end - 8);
        initChildren();
    }

    /**
     * Keeps the last InteractiveInfoAtom and the last TextAtom found. A field stays null when no
     * child of its type is present.
     */
    private void initChildren() {
        if (children.length > 0) {
            for (int i = 0; i != children.length; i++) {
                if (children[i] instanceof InteractiveInfoAtom) {
                    interactionInfo = (InteractiveInfoAtom) children[i];
                } else if (children[i] instanceof TextAtom) {
                    eventName = (TextAtom) children[i];
                }
            }
        }
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeContainer(getOptions(), getRecordType(), children, buffer);
    }

}
