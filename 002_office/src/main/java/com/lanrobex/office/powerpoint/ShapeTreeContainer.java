/*
 * Container record that parses its children and sorts them into typed references: a
 * MasterContainer, a ColorSchemeRecord, a TextAtom, a ShapeOptions child, and a separate array of
 * BinaryDataRecord2 and BlobRecordE children. write serialises the original children array. The
 * sorted references and children2 point into that array rather than holding a second copy.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ShapeTreeContainer extends KeyedLevelRecord {

    private MasterContainer treeAtom;
    private ColorSchemeRecord groupAtom;

    private BaseRecord[] children2;
    private TextAtom extraAtom;
    private ShapeOptions clientData;

    public ShapeTreeContainer() {
        super();
        // A new container gets a MasterContainer built with 0x3 and a ColorSchemeRecord built with
        // 0x1; children2 starts empty.
        treeAtom = new MasterContainer(0x3);
        addChild(treeAtom);

        groupAtom = new ColorSchemeRecord(0x1);
        addChildAfter(treeAtom, groupAtom);

        children2 = new BaseRecord[0];
    }

    public ShapeTreeContainer(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        children = parseRecords(revStream, offset + 8,
                length - 8);

        ArrayList<BaseRecord> unknownChildren = new ArrayList<BaseRecord>();

        // Tests run in order, so a TextAtom is claimed before the instance-and-type test. The
        // ShapeOptions child is recognised by instance 0 and type 0x1388 rather than by class.
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof MasterContainer)
                treeAtom = (MasterContainer) children[i];
            else if (children[i] instanceof ColorSchemeRecord)
                groupAtom = (ColorSchemeRecord) children[i];
            else if (children[i] instanceof TextAtom)
                extraAtom = (TextAtom) children[i];
            else if ((0 == children[i].getInstance())
                    && (0x1388 == children[i].getType()))
                clientData = (ShapeOptions) children[i];
            else if (children[i] instanceof BinaryDataRecord2)
                unknownChildren.add((BinaryDataRecord2) children[i]);
            else if (children[i] instanceof BlobRecordE)
                unknownChildren.add((BlobRecordE) children[i]);
        }

        // Copies the collected children into a fixed array in the order they appeared.
        children2 = new BaseRecord[unknownChildren.size()];
        for (int i = 0; i != unknownChildren.size(); i++)
            children2[i] = unknownChildren.get(i);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeRecord(getVersion(), getType(), children, revStream);
    }
}
