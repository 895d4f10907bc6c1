/*
 * Turns a sectPrChange element into calls on a RevisionsSink reached through a weak reference. On
 * start the id, author and date attributes go straight to the sink. The nested sectPr is parsed by
 * a SectionPropertiesHandler that calls apply, which stores the parsed SectionProperties in a
 * ContainerProperty under key 1808 of a RevisionsProperties. On end that object is committed to
 * the sink and dropped, so apply starts a fresh one for the next element.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.props.SectionPropertiesHandler;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SectPrChangeHandler extends TagSequenceHandler implements
        SectionPropertiesHandler.SectionPropertiesCallback {

    public interface RevisionsSink {
        public void commitRevisions(RevisionsProperties revisions);

        public void setId(StringProperty id);

        public void setDate(StringProperty date);

        public void setAuthor(StringProperty author);
    }

    /**
     * Made in the constructor, then recreated lazily by apply after endElement sets it to null; a
     * later sectPrChange without a sectPr child therefore commits null.
     */
    protected RevisionsProperties revisions;

    protected WeakReference<RevisionsSink> revisionsRef;

    public SectPrChangeHandler(DocxParseContext context, RevisionsSink revs) {
        super("sectPrChange");
        revisionsRef = new WeakReference<RevisionsSink>(revs);
        // sectPr is the only tag in the sequence, and its handler reports back through apply.
        tags = new TagDescriptor[]{new NamedElement("sectPr",
                new SectionPropertiesHandler(context, this))};
        revisions = new RevisionsProperties();
    }

    @Override
    public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(name, attributes, reader);
        // All three attributes reach the sink before any child is parsed, so it has id, date and
        // author before commitRevisions.
        String id = getAttribute(attributes, "id", reader);
        String author = getAttribute(attributes, "author", reader);
        String date = getAttribute(attributes, "date", reader);
        revisionsRef.get().setId(new StringProperty(id));
        revisionsRef.get().setDate(new StringProperty(date));
        revisionsRef.get().setAuthor(new StringProperty(author));
    }

    @Override
    protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
        super.endElement(reader);
        revisionsRef.get().commitRevisions(revisions);
        revisions = null;
    }

    @Override
    public void apply(OOXMLSaxReader reader, SectionProperties sprops)
            throws OOXMLException {
        if (revisions == null) {
            revisions = new RevisionsProperties();
        }
        revisions.putProperty(1808,
                new ContainerProperty(sprops));
    }
}
