/*
 * Manages a container record whose children are kept both in the inherited children array and in
 * typed fields for direct access. The default constructor builds a fixed set of children. The
 * parsing constructor reads all child records and then picks the typed ones out by class. write
 * serialises only the children array, so the typed fields matter only for lookup.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentTextInfoContainer2 extends KeyedLevelRecord {

    private ColorSchemeContainer documentAtom;
    private FontCollection fontCollection;
    private ColorSchemeRecord colorScheme;
    private PictureContainer slideList;
    private PropertySetAtom endDocument;
    private PropertyTableAtom extObjList;
    private PlaceholderDefinition textInfo;

    public DocumentTextInfoContainer2() {
        setOptions((short) 15);
        setRecordType((short) 1010);
        // Each addChildAfter below uses the record added just before it as its anchor, so these
        // steps rely on this order. extObjList and textInfo are not created here, so their getters
        // return null for a new instance.
        documentAtom = new ColorSchemeContainer();
        addChild(documentAtom);
        fontCollection = new FontCollection();
        addChildAfter(fontCollection, documentAtom);
        colorScheme = new ColorSchemeRecord();
        addChildAfter(colorScheme, fontCollection);
        slideList = new PictureContainer();
        addChildAfter(slideList, colorScheme);
        endDocument = new PropertySetAtom();
        addChild(endDocument);
    }

    public DocumentTextInfoContainer2(byte[] data, int start, int end) {
        readHeader(data, start);

        // Child records unknown to the loop below are kept in children and are still written back,
        // even though no field points at them.
        children = BaseRecord.readRecords(data, start + 8, end - 8);

        // When several children share a type, the last one wins. Any type that is absent leaves
        // its field null.
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof ColorSchemeContainer) {
                documentAtom = (ColorSchemeContainer) children[i];
            } else if (children[i] instanceof FontCollection) {
                fontCollection = (FontCollection) children[i];
            } else if (children[i] instanceof ColorSchemeRecord) {
                colorScheme = (ColorSchemeRecord) children[i];
            } else if (children[i] instanceof PictureContainer) {
                slideList = (PictureContainer) children[i];
            } else if (children[i] instanceof PropertyTableAtom) {
                extObjList = (PropertyTableAtom) children[i];
            } else if (children[i] instanceof PropertySetAtom) {
                endDocument = (PropertySetAtom) children[i];
            } else if (children[i] instanceof PlaceholderDefinition) {
                textInfo = (PlaceholderDefinition) children[i];
            }

        }
        // A FontCollection is the only child that parsing insists on.
        if (fontCollection == null) {
            throw new IllegalStateException("DocumentTextInfoContainer didn't contain a FontCollection record!");
        }
    }

    public ColorSchemeContainer getDocumentAtom() {
        return documentAtom;
    }

    public FontCollection getFontCollection() {
        return fontCollection;
    }

    public PlaceholderDefinition getTextInfo() {
        return textInfo;
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeRecord(getOptions(), getRecordType(), children, buffer);
    }

}
