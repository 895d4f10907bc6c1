package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0x2B06
 */
public class ViewContainer extends RecordContainer {
    private ScaleRecord docInfo;
    private ViewIdAtom viewId;

    /**
     * A new view holds one ScaleRecord followed by one ViewIdAtom.
     */
    public ViewContainer() {
        super();
        setVersion((short) 0x000f);
        setType((short) 0x2b06);

        docInfo = new ScaleRecord();
        addChild(docInfo);

        viewId = new ViewIdAtom();
        addChild(viewId);
    }

    public ViewContainer(byte[] bytes, int start, int len) {
        // Grab the header
        readHeader(bytes, start);

        // Read all the children
        children = BaseRecord.parseRecords(bytes, start + 8, len - 8);

        // Pick out the known child records
        for (int i = 0; i != children.length; i++) {
            // When a child type repeats, the last occurrence wins; other children are kept only in
            // children.
            if (children[i] instanceof ScaleRecord) {
                docInfo = (ScaleRecord) children[i];
            }
            else if (children[i] instanceof ViewIdAtom) {
                viewId = (ViewIdAtom) children[i];
            }
        }
    }

    /**
     * Writes out the header and the contained records.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Children are written back as parsed, keeping unrecognised records.
        writeRecord(getVersion(), getType(), children, out);
    }
}
