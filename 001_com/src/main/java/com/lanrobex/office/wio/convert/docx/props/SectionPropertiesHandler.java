/*
 * Turns one sectPr element into a SectionProperties map keyed by integer ids in the 300s.
 * startElement allocates the map. The handlers in the tags table then report page size, margins,
 * page numbering, columns, section type and title page, either through this class's sink methods
 * or through two nested callbacks, and each report writes one id. endElement passes the reader and
 * the filled map to the SectionPropertiesCallback, so the sink methods only work between those two
 * calls.
 */
package com.lanrobex.office.wio.convert.docx.props;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.elements.ColumnsHandler;
import com.lanrobex.office.wio.convert.docx.elements.PageMarginHandler;
import com.lanrobex.office.wio.convert.docx.elements.PageNumTypeHandler;
import com.lanrobex.office.wio.convert.docx.elements.PageSizeHandler;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads a sectPr element into SectionProperties.
 */
public class SectionPropertiesHandler extends TagSequenceHandler implements PageMarginHandler.PageMarginSink, PageNumTypeHandler.PageNumTypeSink,
        PageSizeHandler.PageSizeSink, ColumnsHandler.ColumnsSink {

    private static int defaultSectionType = 0;
    private static int nextPageSectionType = 1;
    /**
     * Recreated on every startElement; null before the first one.
     */
    protected SectionProperties sectionProperties;
    protected WeakReference<DocxParseContext> documentRef;

    /**
     * endElement dereferences this without a null check, so the handler expects a non-null
     * callback at construction.
     */
    protected WeakReference<SectionPropertiesCallback> callbackRef;

    /**
     * The argument order is document first, then callback, the reverse of RunPropertiesHandler.
     * pgSz, pgMar, pgNumType and cols report back through the sink methods below, while type and
     * titlePg use the nested callbacks.
     */
    public SectionPropertiesHandler(DocxParseContext document, SectionPropertiesCallback callback) {
        super("sectPr");
        if (document != null) {
            documentRef = new WeakReference<DocxParseContext>(document);
        }
        if (callback != null) {
            callbackRef = new WeakReference<SectionPropertiesCallback>(callback);
        }
        tags = new TagDescriptor[]{
                new NamedElement("type", new NumberHandler("type", new SectionTypeHandler(this))),
                new NamedElement("pgSz", new PageSizeHandler(this)),
                new NamedElement("pgMar", new PageMarginHandler(this)),
                new NamedElement("pgNumType", new PageNumTypeHandler(this)),
                new NamedElement("cols", new ColumnsHandler(this)),
                new NamedElement("titlePg", new ParagraphHandler("titlePg", new TitlePageHandler(this)))
        };
    }

    /**
     * Passes the same map object the sink methods filled, together with the reader.
     */
    @Override
    protected void endElement(OOXMLSaxReader handler) throws OOXMLException {
        callbackRef.get().apply(handler, sectionProperties);
    }

    /**
     * A fresh map for each sectPr keeps values from an earlier section out of this one.
     */
    @Override
    public void startElement(String elementName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
        super.startElement(elementName, attributes, reader);
        sectionProperties = new SectionProperties();
    }

    /**
     * Stores the value as given under id 305. setTopMargin2 writes the separate id 304.
     */
    @Override
    public void setTopMargin(int height) {
        sectionProperties.putProperty(305, IntProperty.of(height));
    }


    /**
     * Each setter below stores its argument unchanged and differs only in the id, 312 here.
     */
    @Override
    public void setNumColumns(int width) {
        sectionProperties.putProperty(312, IntProperty.of(width));
    }

    @Override
    public void setSpace(int orientation) {
        sectionProperties.putProperty(313, IntProperty.of(orientation));
    }

    @Override
    public void setColumns(ColumnsProperty value) {
        sectionProperties.putProperty(317, value);
    }

    @Override
    public void setStartPageNumber(int colLine) {
        sectionProperties.putProperty(311, IntProperty.of(colLine));
    }

    /**
     * Stored as a BooleanProperty under id 314.
     */
    @Override
    public void setSeparator(boolean colBalance) {
        sectionProperties.putProperty(314,
                BooleanProperty.valueOf(colBalance));
    }

    /**
     * Id 318, as a BooleanProperty.
     */
    @Override
    public void setEqualWidth(boolean forceSync) {
        sectionProperties.putProperty(318,
                BooleanProperty.valueOf(forceSync));
    }

    @Override
    public void setGutter(int headerOffset) {
        sectionProperties.putProperty(308, IntProperty.of(headerOffset));
    }

    /**
     * true stores 1 and false stores 0 under id 301, as an IntProperty rather than a boolean.
     */
    @Override
    public void setLandscape(boolean headerOnly) {
        if (headerOnly) {
            sectionProperties.putProperty(301, IntProperty.of(1));
        } else {
            sectionProperties.putProperty(301, IntProperty.of(0));
        }
    }

    @Override
    public void setLeftMargin(int footerOffset) {
        sectionProperties.putProperty(306, IntProperty.of(footerOffset));

    }

    @Override
    public void setPageHeight(int firstPageNum) {
        sectionProperties.putProperty(302, IntProperty.of(firstPageNum));

    }

    @Override
    public void setPageWidth(int pagePos) {
        this.sectionProperties.putProperty(303, IntProperty.of(pagePos));
    }

    @Override
    public void setRightMargin(int pageMarginDown) {
        this.sectionProperties.putProperty(307, IntProperty.of(pageMarginDown));
    }

    @Override
    public void setFooter(int pageMarginLeft) {
        this.sectionProperties.putProperty(309, IntProperty.of(pageMarginLeft));
    }

    @Override
    public void setHeader(int pageMarginRight) {
        this.sectionProperties.putProperty(310, IntProperty.of(pageMarginRight));
    }

    @Override
    public void setTopMargin2(int pageMarginUp) {
        this.sectionProperties.putProperty(304, IntProperty.of(pageMarginUp));
    }

    static class TitlePageHandler extends WeakHolder<SectionPropertiesHandler> implements ParagraphHandler.ElementCallback {

        public TitlePageHandler(SectionPropertiesHandler SectionPropertiesHandler) {
            super(SectionPropertiesHandler);
        }

        /**
         * A set flag is taken as on, so true is stored under id 325. Otherwise the attribute's own
         * value is stored, including false.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value;
            // if no value is mentioned, then it means on
            if (encodedBoolean.getFlag()) {
                value = true;
            } else {
                value = encodedBoolean.getValue();
            }

            ref.get().sectionProperties.putProperty(325, BooleanProperty.valueOf(value));
        }

    }

    static class SectionTypeHandler extends WeakHolder<SectionPropertiesHandler> implements NumberHandler.NumberCallback {

        public SectionTypeHandler(SectionPropertiesHandler SectionPropertiesHandler) {
            super(SectionPropertiesHandler);
        }

        /**
         * Exact matches map continuous to 2, nextColumn to 1, evenPage to 3 and oddPage to 4, and
         * any other text, such as nextPage, gives 0. The result goes under id 300, and a set flag
         * throws before anything is stored.
         */
        @Override
        public void accept(StringAttribute text) throws OOXMLException {
            if (text.getFlag()) {
                // error
                throw new OOXMLException();
            }
            int type = 0;
            String v = text.getText();
            if (v.compareTo("continuous") == 0) {
                type = 2;
            } else if (v.compareTo("nextColumn") == 0) {
                type = 1;
            } else if (v.compareTo("evenPage") == 0) {
                type = 3;
            } else if (v.compareTo("oddPage") == 0) {
                type = 4;
            } else {
                type = 0;
            }
            ref.get().sectionProperties.putProperty(300, IntProperty.of(type));
        }
    }

    /**
     * Receives the reader and the finished map from endElement. An OOXMLException thrown here
     * propagates out of endElement.
     */
    public interface SectionPropertiesCallback {
        void apply(OOXMLSaxReader handler, SectionProperties sectionProperties) throws OOXMLException;
    }

}
