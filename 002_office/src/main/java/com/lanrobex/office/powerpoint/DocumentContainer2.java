/*
 * Container record that holds an ordered child list and keeps typed shortcuts to some of its
 * children: an id atom, an ExOleObjAtom, up to three TextAtoms keyed by instance, and a
 * ShortTripleRecord. The shortcuts reference the same objects as the children array. write
 * serialises the whole array, so children not picked out are kept.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentContainer2 extends RecordContainer {

    private DocumentIdAtom documentAtom;
    private ExOleObjAtom documentEnvironment;

    private TextAtom typeOneChild;
    private TextAtom typeTwoChild;
    private TextAtom typeThreeChild;

    private ShortTripleRecord tailAtom;

    /**
     * A new container holds only the id atom, with the ExOleObjAtom placed after it.
     */
    public DocumentContainer2() {
        super();
        setVersion((short) 0xF);
        setType((short) 4078);

        documentAtom = new DocumentIdAtom();
        addChild(documentAtom);

        documentEnvironment = new ExOleObjAtom();
        addChildAfter(documentEnvironment, documentAtom);
    }

    public DocumentContainer2(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        // length counts the 8-byte header, so the child records span length - 8 bytes starting at
        // offset + 8.
        children = parseRecords(revStream, offset + 8,
                length - 8);
        // If several children match a case, the last one wins. TextAtoms with instance values
        // other than 1 to 3 are kept only in children.
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof DocumentIdAtom)
                documentAtom = (DocumentIdAtom) children[i];
            else if (children[i] instanceof ExOleObjAtom)
                documentEnvironment = (ExOleObjAtom) children[i];
            else if (children[i] instanceof TextAtom) {
                TextAtom ta = (TextAtom) children[i];
                switch (ta.getInstance()) {
                case 1:
                    typeOneChild = ta;
                    break;

                case 2:
                    typeTwoChild = ta;
                    break;

                case 3:
                    typeThreeChild = ta;
                    break;
                }
            } else if (children[i] instanceof ShortTripleRecord)
                tailAtom = (ShortTripleRecord) children[i];
        }
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeRecord(getVersion(), getType(), children, revStream);
    }

}
