/*
 * Parses a paragraph-properties element into one ParagraphProperties object and passes it to a
 * consumer when the element ends. startElement creates the object. The child handlers listed in
 * initChildren then call back into this class, through the listener interfaces it implements or
 * the small WeakHolder callbacks nested below, and each callback stores a value under a fixed
 * integer key. The document context supplies the package, numbering ids and style ids. Consumer
 * and context are held only through weak references, so the caller must keep both reachable while
 * parsing.
 */
package com.lanrobex.office.wio.convert.docx.props;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;

import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.elements.BorderHandler;
import com.lanrobex.office.wio.convert.docx.elements.IndentHandler;
import com.lanrobex.office.wio.convert.docx.elements.JcHandler;
import com.lanrobex.office.wio.convert.docx.elements.NumPrHandler;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphBorderHandler;
import com.lanrobex.office.wio.convert.docx.elements.ShadingHandler;
import com.lanrobex.office.wio.convert.docx.elements.SpacingHandler;
import com.lanrobex.office.wio.convert.docx.elements.TabsHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ParagraphHandler extends TagSequenceHandler implements
        NumPrHandler.NumPrListener, ShadingHandler.ShadingListener, TabsHandler.TabsListener,
        SpacingHandler.SpacingListener, IndentHandler.IndentCallback, BorderHandler.BorderCallback,
        JcHandler.JcListener {

    /**
     * Created anew by startElement and filled by the callbacks until endElement passes it on.
     */
    protected ParagraphProperties properties;
    /**
     * Weak reference, so a consumer that has been garbage collected during parsing makes get()
     * return null in endElement.
     */
    protected WeakReference<PropertiesConsumer> consumer;
    protected WeakReference<DocxParseContext> documentRef;

    /**
     * initChildren runs after the fields are set because it calls documentRef.get() to fetch the
     * package, so documentRef must be non-null for this constructor.
     */
    public ParagraphHandler(PropertiesConsumer consumer, DocxParseContext documentRef) {
        this("pPr", consumer, documentRef);
        this.initChildren(this);
    }

    /**
     * Takes a custom tag and does not build the child table itself. Both references are stored
     * only when documentRef is non-null; otherwise both stay null.
     */
    public ParagraphHandler(String tag, PropertiesConsumer consumer,
                            DocxParseContext documentRef) {
        super(tag);
        if (documentRef != null) {
            this.consumer = new WeakReference<>(consumer);
            this.documentRef = new WeakReference<>(documentRef);
        }
    }

    @Override
    protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
        // Passes on the object built since startElement; the field is not cleared afterwards, and
        // the next startElement replaces it.
        this.consumer.get().apply(this.properties);
    }

    @Override
    public void startElement(String ns, Attributes attrs, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(ns, attrs, reader);
        // A fresh object for each element keeps the values of one paragraph from carrying into the
        // next.
        this.properties = new ParagraphProperties();
    }

    @Override
    public void setTabs(TabsProperty prop) {
        properties.putProperty(221, prop);
    }

    /**
     * The listener argument receives only numPr, so an override can send numbering elsewhere while
     * every other child reports to this handler. keepNext, keepLines, pageBreakBefore and bidi go
     * through the conditional ParagraphHandler, a different class with the same simple name, which
     * is why it is fully qualified.
     */
    protected void initChildren(NumPrHandler.NumPrListener listener) {

        this.tags = new TagDescriptor[]{
                new NamedElement("pStyle",
                        new NumberHandler("pStyle",
                                new PStyleHandler(this))),
                new NamedElement("keepNext",
                        new com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler("keepNext",
                                new KeepNextHandler(this))),
                new NamedElement("keepLines",
                        new com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler("keepLines",
                                new KeepLinesHandler(this))),
                new NamedElement("pageBreakBefore",
                        new com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler("pageBreakBefore",
                                new PageBreakBeforeHandler(this))),
                new NamedElement("numPr", new NumPrHandler(listener)),
                new NamedElement("pBdr", new ParagraphBorderHandler(this,
                        this.documentRef.get().getPackage())),
                new NamedElement("shd", new ShadingHandler(this,
                        this.documentRef.get().getPackage())),
                new NamedElement("tabs", new TabsHandler(this)),
                new NamedElement("bidi",
                        new com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler("bidi",
                                new BidiHandler(this))),
                new NamedElement("spacing", new SpacingHandler(this)),
                new NamedElement("ind", new IndentHandler(this)),
                new NamedElement("jc", new JcHandler(this))};
    }

    @Override
    public void setAfter(IntProperty val) {
        properties.putProperty(204, val);
    }

    @Override
    public void setBefore(IntProperty val) {
        properties.putProperty(203, val);
    }

    @Override
    public void addBorder(String side, BorderProperty bp) {
        // Side names must match exactly. An unmatched side such as "start" is dropped, and a null
        // side throws NullPointerException. For example, "between" stores bp under key 218.
        if (side.compareTo("top") == 0) {
            properties.putProperty(214, bp);
        } else if (side.compareTo("bottom") == 0) {
            properties.putProperty(215, bp);
        } else if (side.compareTo("left") == 0) {
            properties.putProperty(216, bp);
        } else if (side.compareTo("right") == 0) {
            properties.putProperty(217, bp);
        } else if (side.compareTo("between") == 0) {
            properties.putProperty(218, bp);
        } else if (side.compareTo("bar") == 0) {
            properties.putProperty(219, bp);
        }
    }

    @Override
    public void setFirstLine(IntProperty firstLineTwips) {
        // setFirstLine and setHanging share key 202, so whichever of the two is called last wins.
        properties.putProperty(202, firstLineTwips);
    }

    @Override
    public void setHanging(IntProperty hangingTwips) {
        properties.putProperty(202, hangingTwips);
    }

    @Override
    public void setAlignment(IntProperty val) {
        properties.putProperty(208, val);
    }

    @Override
    public void setLeft(IntProperty val) {
        properties.putProperty(200, val);
    }

    @Override
    public void setLineRule(IntProperty val) {
        properties.putProperty(205, val);
    }

    @Override
    public void setLine(IntProperty val) {
        properties.putProperty(206, val);
    }

    @Override
    public void setNumbering(int numId, int ilvl) {
        // Only ilvl goes through the context lookup, and numId is stored unchanged. For numId 3
        // and ilvl 0, key 209 receives getNumberingId(0) and key 210 receives 3.
        int numbering = this.documentRef.get().getNumberingId(ilvl);
        properties.putProperty(209, IntProperty.of(numbering));
        properties.putProperty(210, IntProperty.of(numId));

    }

    @Override
    public void setRight(IntProperty val) {
        properties.putProperty(201, val);
    }

    @Override
    public void setColor(ColorProperty color) {
        properties.putProperty(211, color);
    }

    @Override
    public void setThemeColor(ColorProperty themeColor) {
        properties.putProperty(212, themeColor);
    }

    @Override
    public void setPattern(IntProperty pattern) {
        properties.putProperty(213, pattern);
    }

    /**
     * Receives the finished properties once per element, from endElement.
     */
    public interface PropertiesConsumer {

        /**
         * Consume Paragraph properties
         */
        void apply(ParagraphProperties prop) throws OOXMLException;
    }

    /**
     * The boolean callbacks below each store the attribute's value as a BooleanProperty under
     * their own key. Each reaches the owning ParagraphHandler through ref.get() on every call, so
     * they write into whatever properties object is current at that moment.
     */
    static class KeepLinesHandler extends WeakHolder<ParagraphHandler> implements
            com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler.ElementCallback {

        public KeepLinesHandler(ParagraphHandler handler) {
            super(handler);
        }

        @Override
        public void accept(BooleanAttribute att) throws OOXMLException {
            this.ref.get().properties.putProperty(223,
                    BooleanProperty.valueOf(att.getValue()));
        }
    }

    static class KeepNextHandler extends WeakHolder<ParagraphHandler> implements
            com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler.ElementCallback {

        public KeepNextHandler(ParagraphHandler handler) {
            super(handler);
        }

        @Override
        public void accept(BooleanAttribute att) throws OOXMLException {
            this.ref.get().properties.putProperty(222,
                    BooleanProperty.valueOf(att.getValue()));
        }
    }

    static class PageBreakBeforeHandler extends WeakHolder<ParagraphHandler> implements
            com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler.ElementCallback {

        public PageBreakBeforeHandler(ParagraphHandler handler) {
            super(handler);
        }

        @Override
        public void accept(BooleanAttribute att) throws OOXMLException {
            this.ref.get().properties.putProperty(224,
                    BooleanProperty.valueOf(att.getValue()));
        }
    }

    static class PStyleHandler extends WeakHolder<ParagraphHandler> implements
            NumberHandler.NumberCallback {

        public PStyleHandler(ParagraphHandler handler) {
            super(handler);
        }

        @Override
        public void accept(StringAttribute s) throws OOXMLException {
            // A set flag is rejected with an OOXMLException before any style lookup happens.
            if (s.getFlag()) {
                throw new OOXMLException();
            }
            int id = this.ref.get().documentRef.get().getFillId(s.getText());
            // unknown style names fall back to the "Normal" style
            if (id == -1) {
                id = this.ref.get().documentRef.get().getFillId("Normal");
            }
            // Whatever the second lookup returns is stored under key 0 without a further check.
            this.ref.get().properties.putProperty(0,
                    IntProperty.of(id));
        }
    }

    static class BidiHandler extends WeakHolder<ParagraphHandler> implements
            com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler.ElementCallback {

        public BidiHandler(ParagraphHandler handler) {
            super(handler);
        }

        @Override
        public void accept(BooleanAttribute v) throws OOXMLException {
            // Stored under key 220, separate from the key that setAlignment writes.
            this.ref.get().properties.putProperty(220,
                    BooleanProperty.valueOf(v.getValue()));
        }
    }
}
