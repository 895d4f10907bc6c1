/*
 * Container record that parses its children and keeps shortcuts to a SlideIdAtom, an
 * ExMediaPlayerAtom and a TextAtom. write emits all children in stored order, including ones not
 * picked out.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SlideContainer extends RecordContainer {
    private SlideIdAtom slideIdAtom;
    private ExMediaPlayerAtom slideAtom;
    private TextAtom slideChild;

    /**
     * A new container holds a SlideIdAtom followed by an ExMediaPlayerAtom, appended in that
     * order.
     */
    public SlideContainer() {
        super();
        setVersion((short) 0xF);
        setType((short) 4068);

        slideIdAtom = new SlideIdAtom();
        addChild(slideIdAtom);

        slideAtom = new ExMediaPlayerAtom();
        addChild(slideAtom);
    }

    public SlideContainer(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        // length includes the 8-byte header, so children occupy the length - 8 bytes after it. For
        // repeated types, the last match is kept.
        children = parseRecords(revStream, offset + 8,
                length - 8);
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof SlideIdAtom)
                slideIdAtom = (SlideIdAtom) children[i];
            else if (children[i] instanceof TextAtom)
                slideChild = (TextAtom) children[i];
            else if (children[i] instanceof ExMediaPlayerAtom)
                slideAtom = (ExMediaPlayerAtom) children[i];
        }
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeRecord(getVersion(), getType(), children, revStream);
    }
}
