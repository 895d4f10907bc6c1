/*
 * Handles an annotationRef element inside a run: opening it makes the content sink, reached
 * through a weak reference, start a paragraph.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * This handles annotationRef.
 */
public class AnnotationRefHandler extends ElementHandler {

    /**
     * Weak, so this child handler does not keep its sink reachable; it stays null if the
     * constructor received null.
     */
    protected WeakReference<DocxContentSink> runRef;

    public AnnotationRefHandler(DocxContentSink run) {
        super("annotationRef");
        if (run != null) {
            this.runRef = new WeakReference<DocxContentSink>(run);
        }
    }

    @Override
    public void startElement(String uri, Attributes attr, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(uri, attr, reader);
        runRef.get().startParagraph();
    }

}
