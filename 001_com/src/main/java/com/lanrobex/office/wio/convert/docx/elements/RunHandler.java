/*
 * Converts one run element into text and properties in the DocumentBuilder taken from the parse
 * context. rPr is parsed by a RunProperties handler that hands the run's SpanProperties back
 * through apply, and every other child is routed by name to handlers that call back here to append
 * characters, markers, shapes or unknown data. Plain text is counted in pendingCharCount until
 * flushProperties labels it with the run properties and opens a new section, while most markers
 * get a section of their own from a copy of those properties. A property passed with the defer
 * flag is held for the next appended characters, and while it is held the marker methods write
 * nothing. startElement must run before any callback, since it fetches the document and builds the
 * child handlers.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.VmlShapeConverter2;
import com.lanrobex.office.wio.convert.docx.compatibility.AlternateContentHandler;

import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.drawing.DrawingHandler;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.word.content.Shape;

import java.nio.CharBuffer;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RunHandler extends ElementHandler implements
        RunProperties.RunPropertiesCallback, DocxContentSink {
    /**
     * Shape types go into the shared parse context, where addElement reads them back when
     * converting shapes.
     */
    @Override
    public void addShapeType(CT_Shapetype shapetype) {
        context.addShapeType(shapetype);
    }

    @Override
    public void addElement(OfficeElement element) {
        // Elements are dropped while a property is deferred. Otherwise pending text is flushed
        // first, and a converted shape becomes one marker whose fresh SpanProperties hold only the
        // shape's context index under property 139; a null shape writes nothing.
        if (!deferred) {
            flushProperties();
            Shape shape = new VmlShapeConverter2(element,
                    context.getShapeTypes(), context).getShape();
            if (shape != null) {
                SpanProperties spanProperties = new SpanProperties();
                int shapeIndex = context.addShape(shape);
                spanProperties
                        .putProperty(139, IntProperty.of(shapeIndex));
                document.addText("\ue008");
                document.setSectionProperties(spanProperties);
                document.beginSection();
            }
        }
    }

    protected DocxParseContext context;

    /**
     * Set by apply from the rPr handler, null until then and again after each run. flushProperties
     * writes font overrides into this object itself, so they also appear in later copies within
     * the run.
     */
    protected SpanProperties runProperties;

    protected RunProperties rPrHandler;

    protected DocumentBuilder document;

    protected boolean inContent;

    /**
     * Scratch space for single characters; only index 0 is used here.
     */
    protected char[] charBuffer;

    /** A property held back until the next character is written. */
    protected boolean deferred;
    /**
     * deferredValue is later used as the property id and deferredKey as its integer value,
     * matching how addIntProperty passes them.
     */
    protected int deferredKey;
    protected int deferredValue;

    /**
     * The number of characters appended to the document since the run
     * properties were last flushed.
     */
    protected int pendingCharCount;

    /*** Support for font overriding **/
    boolean hasFontOverride = false;
    /**
     * These names reach the run properties in flushProperties only while hasFontOverride or
     * hasComplexFontOverride is true.
     */
    String asciiFontOverride = "";
    String hAnsiFontOverride = "";

    boolean hasComplexFontOverride = false;
    String complexFontOverride = "";
    String eastAsiaFontOverride = "";

    /**
     * Does nothing unless characters were appended since the last flush, so a run without text
     * adds no extra section. Otherwise the pending text gets the run properties, with flag 131 or
     * 132 and the font names added when overrides are set, and a new section opens.
     */
    private void flushProperties() {
        if (pendingCharCount > 0) {
            if (hasFontOverride) {
                if (runProperties == null)
                    runProperties = new SpanProperties();
                runProperties.putProperty(131,
                        BooleanProperty.TRUE);
                runProperties.putProperty(1810,
                        new StringProperty(asciiFontOverride));
                runProperties.putProperty(1812,
                        new StringProperty(hAnsiFontOverride));
            }

            if (hasComplexFontOverride) {
                if (runProperties == null)
                    runProperties = new SpanProperties();

                runProperties.putProperty(132,
                        BooleanProperty.TRUE);
                runProperties.putProperty(1811,
                        new StringProperty(complexFontOverride));
                runProperties.putProperty(1813,
                        new StringProperty(eastAsiaFontOverride));
            }
            if (runProperties != null)
                document.setSectionProperties(runProperties);
            document.beginSection();
            pendingCharCount = 0;
        }
    }

    /**
     * Ignored while a property is deferred or when the id lookup gave -1. Otherwise pending text
     * is flushed, then either newLineMark is written as its own section from a copy of the run
     * properties, or, with deferProperty true, the pair is held for the next characters and no
     * mark is written. Here value is the property id and key its integer value.
     */
    private void addIntProperty(int key, int value, String newLineMark,
                                boolean deferProperty) {
        if ((!deferred) && key != -1) {
            flushProperties();
            if (!deferProperty) {
                SpanProperties runProps;
                if (runProperties != null)
                    runProps = (SpanProperties) runProperties.copy();
                else
                    runProps = new SpanProperties();
                document.addText(newLineMark);
                runProps.putProperty(value, IntProperty.of(key));
                document.setSectionProperties(runProps);
                document.beginSection();
            } else {
                deferred = true;
                deferredKey = key;
                deferredValue = value;
            }
        }
    }

    /**
     * Tries the local name first, then the name stripped of the namespace with id -10; a child
     * matching neither is skipped.
     */
    public void dispatchChild(OOXMLSaxReader reader, String name,
                              Attributes attr) throws SAXException {
        String key = getLocalName(name, reader);
        ElementHandler child = handlers.get(key);
        if (child != null) {
            startChild(child, reader, name, attr);
        } else {
            key = stripNamespace(name, reader.findNamespaceById(-10));
            child = handlers.get(key);
            if (child != null) {
                startChild(child, reader, name, attr);
            } else {
                reader.skipElement();
            }
        }
    }

    /**
     * Child element handlers, created by initHandlers().
     */
    protected HashMap<String, ElementHandler> handlers;

    /**
     * Called lazily from startElement, once per RunHandler, so the same child handlers serve every
     * run. Four entries wrap the static actions below in the conditional RunHandler.
     */
    protected void initHandlers() {
        handlers = new HashMap<String, ElementHandler>();
        handlers.put("br", new BreakHandler(this));
        handlers.put("t", new TextElement(this));
        handlers.put("delText", new DelTextHandler(this));
        handlers.put("noBreakHyphen", new com.lanrobex.office.wio.convert.docx.conditional.RunHandler(
                "noBreakHyphen", new NoBreakHyphenAction(this)));
        handlers.put("softHyphen", new com.lanrobex.office.wio.convert.docx.conditional.RunHandler(
                "softHyphen", new SoftHyphenAction(this)));
        handlers.put("separator", new com.lanrobex.office.wio.convert.docx.conditional.RunHandler(
                "separator", new SeparatorAction(this)));
        handlers.put("continuationSeparator",
                new com.lanrobex.office.wio.convert.docx.conditional.RunHandler("continuationSeparator",
                        new ContinuationSeparatorAction(this)));
        handlers.put("footnoteReference", new FootnoteReferenceHandler(this));
        handlers.put("endnoteReference", new EndnoteReferenceHandler(this));
        handlers.put("commentReference", new CommentReferenceHandler(this));
        handlers.put("footnoteRef", new EndnoteRefCountHandler(this));
        handlers.put("endnoteRef", new EndnoteRefHandler(this));
        handlers.put("annotationRef", new AnnotationRefHandler(this));
        handlers.put("sym", new SymHandler(this));
        handlers.put("tab", new TabHandler(this));
        handlers.put("object", new ObjectHandler(this, context));
        handlers.put("pict", new PictHandler(this, context, false));
        handlers.put("fldChar", new FieldCharHandler(context));
        handlers.put("instrText", new InstrTextHandler(context));
        handlers.put("drawing", new DrawingHandler(this, context));
        handlers.put("AlternateContent", new AlternateContentHandler(this, context));
    }

    @Override
    public void apply(SpanProperties values) throws OOXMLException {
        // The object is stored, not copied; marker methods copy it before adding their own
        // entries.
        runProperties = values;
    }

    @Override
    protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
        super.endElement(reader);
        // Flushing gives the run's trailing text its properties, and clearing runProperties keeps
        // them out of the next run.
        flushProperties();
        runProperties = null;
    }

    public RunHandler(DocxParseContext context) {
        super("r");
        // rPrHandler and the buffer exist only when a context is given.
        if (context != null) {
            this.context = context;
            rPrHandler = new RunProperties(this, context);
            charBuffer = new char[20];
        }
    }

    @Override
    public void startElement(String name, Attributes attr, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(name, attr, reader);
        inContent = false;
        pendingCharCount = 0;
        if (handlers == null)
            initHandlers();
        document = context.getDocument();
    }

    @Override
    public void addText(String text) {
        flushProperties();
        // The string is not written to the document; after the flush it reaches the context only
        // when hasBookmark returns false for it.
        if (!context.hasBookmark(text)) {
            context.removeBookmark(text);
            context.setLanguage(text);
        }
    }

    @Override
    public void onChildElement(OOXMLSaxReader reader, String name, Attributes attr)
            throws SAXException {
        String key = getLocalName(name, reader);
        // rPr goes to the RunProperties handler, which reports back through apply; any other child
        // counts as content and is dispatched by name.
        if (key.compareTo("rPr") == 0) {
            startChild(rPrHandler, reader, name, attr);
        } else {
            inContent = true;
            dispatchChild(reader, name, attr);
        }
    }

    @Override
    public void startParagraph() throws OOXMLException {
        if (!deferred) {
            addSpecialChar("\ue00a");
        }
    }

    @Override
    public void endParagraph() throws OOXMLException {
        if (!deferred) {
            addSpecialChar("\ue001");
        }
    }

    @Override
    public void setBooleanProperty(String propertyName, boolean value) {
        // The boolean decides deferral, not a property value: true holds property 124 with the
        // font id for the next characters, false writes it at once behind a marker.
        int fontId = context.getFontId(propertyName);
        addIntProperty(fontId, 124, "\ue003", value);
    }

    @Override
    public void startRun() {
        if (!deferred) {
            addSpecialChar("\ue007");
        }
    }

    @Override
    public void setFlagProperty(String propertyName, boolean value) {
        // Works like setBooleanProperty, using the border id under property 125 and a different
        // marker.
        int borderNumber = context.getBorderId(propertyName);
        addIntProperty(borderNumber, 125,
                "\ue004", value);
    }

    @Override
    public void endRun() {
        if (!deferred) {
            addSpecialChar("\ue006");
        }
    }

    @Override
    public void addUnknownDataWithFlag(String val, int width, int height,
                                       boolean deferFlag, int styleID, SimpleUnknownDataProperty style)
            throws OOXMLException {
        if (!deferred) {
            flushProperties();
            // Creating run properties here means later flushes in this run apply them too. The
            // copy gets the looked-up index under 121, a size under 122 only when width and height
            // are both zero or more, and the style under 1 when given; styleID is pushed onto the
            // context after the marker section.
            if (runProperties == null) {
                runProperties = new SpanProperties();
            }
            if (runProperties != null) {
                SpanProperties runProps = new SpanProperties();
                runProps = (SpanProperties) runProperties.copy();
                runProps.putProperty(121, IntProperty.of(context
                        .lookupIndex(val)));
                if (width >= 0 && height >= 0) {
                    runProps.putProperty(122, new SizeProperty(
                            width, height));
                }
                if (style != null)
                    runProps.putProperty(1, style);
                document.addText("\ue001");
                document.setSectionProperties(runProps);
                document.beginSection();
                context.pushStyle(styleID);
            }
        }
    }

    @Override
    public void addUnknownData(String val, int width, int height,
                               SimpleUnknownDataProperty style) throws OOXMLException {
        // Passes deferFlag false and styleID 0, so style 0 is pushed onto the context.
        if (!deferred)
            addUnknownDataWithFlag(val, width, height, false, 0, style);
    }

    @Override
    public void startTable() throws OOXMLException {
        if (!deferred) {
            addSpecialChar("\ue000");
        }
    }

    /**
     * The copy is taken and marked with property 126 before the flush; the flush lets text pending
     * before the marker keep the plain run properties, and the marker then forms its own section.
     */
    protected void addSpecialChar(String newlineChar) {
        SpanProperties runProps;
        if (runProperties != null)
            runProps = (SpanProperties) runProperties.copy();
        else
            runProps = new SpanProperties();
        runProps.putProperty(126, BooleanProperty.TRUE);
        flushProperties();
        document.setSectionProperties(runProps);
        document.addText(newlineChar);
        document.beginSection();
    }

    @Override
    public void setIntProperty(String propertyName, int key) {
        // A null name appends the low 16 bits of key as plain text, e.g. key 0x10041 writes 'A'
        // (0x0041). With a name, the character gets its own section whose copied properties carry
        // the getColorId result under both 100 and 103, plus any deferred property, which is
        // applied and cleared here.
        if (propertyName == null) {
            charBuffer[0] = (char) (key & 0xffff);
            appendChars(charBuffer, 0, 1);
        } else {
            int fontNumber = context.getColorId(propertyName);
            SpanProperties runProps;
            if (runProperties != null)
                runProps = (SpanProperties) runProperties.copy();
            else
                runProps = new SpanProperties();
            runProps.putProperty(100,
                    IntProperty.of(fontNumber));
            runProps.putProperty(103,
                    IntProperty.of(fontNumber));

            flushProperties();

            if (deferred) {
                deferred = false;
                runProps.putProperty(deferredValue,
                        IntProperty.of(deferredKey));
            }

            document.setSectionProperties(runProps);
            charBuffer[0] = (char) (key & 0xffff);
            CharBuffer buffer = CharBuffer.wrap(charBuffer, 0, 1);
            document.addText(buffer);
            document.beginSection();
        }
    }

    @Override
    public void endTable() {
        if (!deferred) {
            // The tab counts as pending text, so it takes the run properties at the next flush
            // instead of getting its own section.
            document.addText("\t");
            pendingCharCount++;
        }
    }

    @Override
    public void endDocument() throws OOXMLException {
        if (!deferred)
            addSpecialChar("\ue002");
    }

    @Override
    public void appendChars(char[] ch, int start, int length) {
        // Characters are normally counted for the next flush. With a property deferred they close
        // at once under a copy of the run properties plus that property, and the count resets;
        // e.g. after deferring key 5 with value 124, appending "abc" gives "abc" a section with
        // property 124 set to 5, without font overrides.
        pendingCharCount += length;
        CharBuffer buffer = CharBuffer.wrap(ch, start, length);
        document.addText(buffer);
        if (deferred) {
            deferred = false;
            SpanProperties runProps;
            if (runProperties != null)
                runProps = (SpanProperties) runProperties.copy();
            else
                runProps = new SpanProperties();
            runProps.putProperty(deferredValue,
                    IntProperty.of(deferredKey));
            document.setSectionProperties(runProps);
            document.beginSection();
            pendingCharCount = 0;
        }
    }

    /**
     * Turning the override off keeps the old names; they are only written while the flag is true.
     */
    public void setFontOverride(boolean hasOverride, String ascii, String hAnsi) {
        this.hasFontOverride = hasOverride;
        if (hasOverride) {
            this.asciiFontOverride = ascii;
            this.hAnsiFontOverride = hAnsi;
        }
    }

    /**
     * Unlike setFontOverride, the names are replaced even when the flag is false.
     */
    public void setComplexFontOverride(boolean hasComplexOverride,
                                       String complex, String eastasia) {
        this.hasComplexFontOverride = hasComplexOverride;
        this.complexFontOverride = complex;
        this.eastAsiaFontOverride = eastasia;
    }

    /**
     * The four actions reach their RunHandler through WeakHolder and do nothing while a property
     * is deferred.
     */
    static class ContinuationSeparatorAction extends
            WeakHolder<RunHandler> implements com.lanrobex.office.wio.convert.docx.conditional.RunHandler.RunCallback {
        public ContinuationSeparatorAction(RunHandler ref) {
            super(ref);
        }

        @Override
        public void run() throws OOXMLException {
            if (!ref.get().deferred) {
                ref.get()
                        .addSpecialChar("\ue009");
            }
        }
    }

    static class NoBreakHyphenAction extends WeakHolder<RunHandler>
            implements com.lanrobex.office.wio.convert.docx.conditional.RunHandler.RunCallback {
        public NoBreakHyphenAction(RunHandler ref) {
            super(ref);
        }

        @Override
        public void run() throws OOXMLException {
            if (!ref.get().deferred) {
                // U+2011 joins the pending text and is counted, while the other three actions each
                // write a marker section through addSpecialChar.
                ref.get().document.addText("\u2011");
                ref.get().pendingCharCount++;
            }
        }
    }

    static class SeparatorAction extends WeakHolder<RunHandler> implements
            com.lanrobex.office.wio.convert.docx.conditional.RunHandler.RunCallback {
        public SeparatorAction(RunHandler ref) {
            super(ref);
        }

        @Override
        public void run() throws OOXMLException {
            if (!ref.get().deferred) {
                ref.get().addSpecialChar("\ue008");
            }
        }
    }

    static class SoftHyphenAction extends WeakHolder<RunHandler>
            implements com.lanrobex.office.wio.convert.docx.conditional.RunHandler.RunCallback {
        public SoftHyphenAction(RunHandler ref) {
            super(ref);
        }

        @Override
        public void run() throws OOXMLException {
            if (!ref.get().deferred) {
                ref.get().addSpecialChar("\ue00b");
            }
        }
    }
}
