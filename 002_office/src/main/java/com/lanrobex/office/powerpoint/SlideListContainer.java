/*
 * A container record holding a ScaleRecord, a StyleRecord3 and an array of slides. Each slide is a
 * SlideIdAtom2 paired with the ShapeContainer3 that directly follows it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Record type 0x2B08
 */
public class SlideListContainer extends RecordContainer {

    private ScaleRecord docInfo;
    private StyleRecord3 slideIdList;
    private ExtractPair[] slides;

    public SlideListContainer() {
        super();
        setVersion((short) 0x000f);
        setType((short) 0x2b08);

        docInfo = new ScaleRecord();
        addChild(docInfo);

        slideIdList = new StyleRecord3();
        addChild(slideIdList);

        slides = new ExtractPair[0];
    }

    public SlideListContainer(byte[] bytes, int start, int len) {
        super();
        // Grab the header
        readHeader(bytes, start);

        // Read all the children
        children = BaseRecord.parseRecords(bytes, start + 8, len - 8);

        // Pick out the known child records and pair each slide id atom with the container after it
        ArrayList<ExtractPair> slideParts = new ArrayList<ExtractPair>();
        // Example: the children [ScaleRecord, SlideIdAtom2, ShapeContainer3, SlideIdAtom2,
        // StyleRecord3] give one pair, because the second id atom has no container right after it.
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof ScaleRecord) {
                docInfo = (ScaleRecord) children[i];
            }
            else if (children[i] instanceof StyleRecord3) {
                slideIdList = (StyleRecord3) children[i];
            }
            else if (children[i] instanceof SlideIdAtom2 && i + 1 < children.length
                    && children[i + 1] instanceof ShapeContainer3) {
                slideParts.add(new ExtractPair((SlideIdAtom2) children[i], (ShapeContainer3) children[i + 1]));
                // Skips the paired container so it is not examined again.
                i++;
            }
        }
        // slides is non-null after parsing and is empty when no pairs were found.
        slides = slideParts.toArray(new ExtractPair[slideParts.size()]);
    }

    /**
     * Writes out the header and the contained records.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        writeRecord(getVersion(), getType(), children, out);
    }
}
