/*
 * Turns one rPr element of a DOCX run into a SpanProperties map keyed by integer property ids.
 * startElement allocates a fresh SpanProperties. Each entry of the tags table pairs a child
 * element name with a wrapper handler whose callback writes one id into that shared map; the
 * callback is either a small nested class holding this handler weakly or one of this class's
 * listener methods. Font names and theme font names are resolved to numbers through the
 * DocxParseContext and its theme before they are stored. At endElement the filled map goes to the
 * SpanPropertiesCallback, so child callbacks only work between startElement and endElement.
 */
package com.lanrobex.office.wio.convert.docx.props;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.ColorElement;
import com.lanrobex.office.wio.convert.docx.shared.handlers.HighlightHandler;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.elements.BorderHandler;
import com.lanrobex.office.wio.convert.docx.elements.ColorHandler;
import com.lanrobex.office.wio.convert.docx.elements.DeleteEndHandler;
import com.lanrobex.office.wio.convert.docx.elements.InsHandler;
import com.lanrobex.office.wio.convert.docx.elements.RFontsHandler;
import com.lanrobex.office.wio.convert.docx.elements.ShadingHandler;
import com.lanrobex.office.wio.convert.docx.elements.UnderlineElement;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads an rPr element into SpanProperties.
 */
public class RunPropertiesHandler extends TagSequenceHandler implements InsHandler.InsListener, RFontsHandler.FontNameSink, ShadingHandler.ShadingListener, UnderlineElement.UnderlineListener, BorderHandler.BorderCallback, DeleteEndHandler.DeleteEndCallback, HighlightHandler.HighlightSink {

    /**
     * Map being built for the current rPr. It is null until the first startElement and replaced on
     * every later one, so a child callback that runs before startElement would hit null.
     */
    protected SpanProperties spanProperties;

    /**
     * Held weakly, so this handler does not keep the callback reachable. It is null when the
     * constructor got a null callback, and then endElement reports nothing.
     */
    protected WeakReference<SpanPropertiesCallback> callbackRef;
    /**
     * Null when constructed without a document. StyleNameHandler checks for that, but
     * setEnumProperty and setThemeFontProperty dereference it directly, so the font callbacks need
     * a document.
     */
    protected WeakReference<DocxParseContext> documentRef;

    /**
     * The same value from document.getPackage() is given to the color, u, bdr and shd handlers,
     * and null is given to them when there is no document.
     */
    public RunPropertiesHandler(SpanPropertiesCallback callback, DocxParseContext document) {
        super("rPr");
        if ( callback != null) {
            callbackRef = new WeakReference<SpanPropertiesCallback>(callback);
        }
        if (document != null) {
            documentRef = new WeakReference<DocxParseContext>(document);
        }
        // Each child element maps to a wrapper handler plus a small callback that writes one
        // property id into spanProperties. Some ids are shared: strike and dstrike both write 114,
        // and outline, shadow, emboss and imprint all write 115. For those, the element that comes
        // last in the XML wins. The exceptions are shadow after outline, which combines into 5, a
        // strike or dstrike that is off, which leaves the other kind of strike read before it, and
        // an outline, shadow, emboss or imprint that is off, which leaves 115 as it is.
        tags = new TagDescriptor[] {new NamedElement("del", new DeleteEndHandler(this)),
                new NamedElement("rStyle", new NumberHandler("rStyle", new StyleNameHandler(this))),
                new NamedElement("rFonts", new RFontsHandler(this)),
                new NamedElement("b", new ParagraphHandler("b", new BoldHandler(this))),
                new NamedElement("i", new ParagraphHandler("i", new ItalicHandler(this))),
                new NamedElement("caps", new ParagraphHandler("caps", new CapsHandler(this))),
                new NamedElement("smallCaps", new ParagraphHandler("smallCaps", new SmallCapsHandler(this))),
                new NamedElement("strike", new ParagraphHandler("strike", new StrikeHandler(this))),
                new NamedElement("dstrike", new ParagraphHandler("dstrike", new DoubleStrikeHandler(this))),
                new NamedElement("outline", new ParagraphHandler("outline", new OutlineHandler(this))),
                new NamedElement("shadow", new ParagraphHandler("shadow", new ShadowHandler(this))),
                new NamedElement("emboss", new ParagraphHandler("emboss", new EmbossHandler(this))),
                new NamedElement("imprint", new ParagraphHandler("imprint", new ImprintHandler(this))),
                new NamedElement("vanish", new ParagraphHandler("vanish", new VanishHandler(this))),
                new NamedElement("color", new ColorHandler("color", new RunColorHandler(this), document != null ? document.getPackage() : null)),
                new NamedElement("spacing", new TableHandler("spacing", new SpacingHandler(this))),
                new NamedElement("w", new TableHandler("w", new WidthHandler(this))),
                new NamedElement("position", new TableHandler("position", new PositionHandler(this))),
                new NamedElement("sz", new TableHandler("sz", new SizeHandler(this))),
                new NamedElement("highlight", new HighlightHandler("highlight", this)),
                new NamedElement("u", new UnderlineElement(this, document != null ? document.getPackage() : null)),
                new NamedElement("bdr", new BorderHandler(this, document != null ? document.getPackage() : null)),
                new NamedElement("shd", new ShadingHandler(this, document != null ? document.getPackage() : null)),
                new NamedElement("vertAlign", new NumberHandler("vertAlign", new VertAlignHandler(this))),
                new NamedElement("rtl", new ParagraphHandler("rtl", new RtlHandler(this)))
        };
    }

    /**
     * Resolves a plain font name to a number with getColorId on the parse context and stores it
     * under propertyId. A lookup result of -1 is stored as 0, so an unknown font name ends up as
     * IntProperty 0 rather than -1.
     */
    private void setEnumProperty( String fontName, int propertyId ) {
        int fontNo = documentRef.get().getColorId(fontName);
        if (fontNo == -1) {
            fontNo = 0;
        }
        spanProperties.putProperty(propertyId, IntProperty.of(fontNo));
    }

    /**
     * Maps a theme font name such as minorHAnsi to the font the theme names for it. That font is
     * resolved to a number as in setEnumProperty (-1 becomes 0) and stored together with the slot
     * from themeFontIndex, which is 7 for minorHAnsi. When the context gives no theme nothing is
     * written, so any earlier value for propertyID stays.
     */
    private void setThemeFontProperty(String themeName, int propertyID) {
        Theme2 theme = documentRef.get().getPackage();
        if (theme != null) {
            String fontName = theme.getThemeFont(themeName);
            int fontNo = documentRef.get().getColorId(fontName);
            if (fontNo == -1) {
                fontNo = 0;
            }
            int themeFontIndex = themeFontIndex(themeName);
            spanProperties.putProperty(propertyID, new ThemeFontProperty(fontNo, themeFontIndex));
        }
    }

    /**
     * Reports the finished map only when a callback was given at construction. The receiver gets
     * the same object the child callbacks filled; a later startElement assigns a new map rather
     * than clearing this one.
     */
    @Override
    public void endElement(OOXMLSaxReader reader) throws OOXMLException {
        if (callbackRef != null) {
            callbackRef.get().apply(spanProperties);
        }
    }

    /**
     * Shares id 100 with setAscii, so whichever of the two is called later replaces the other's
     * value. Null names are ignored here and in every other font setter of this class.
     */
    @Override
    public void setAsciiTheme(String themeName) {
        if (themeName != null) {
            setThemeFontProperty(themeName, 100);
        }
    }

    /**
     * Id 101, shared with setCsTheme; the later of the two calls wins.
     */
    @Override
    public void setCs(String fontName) {
        if (fontName != null) {
            setEnumProperty(fontName, 101);
        }
    }

    @Override
    public void setCsTheme(String themeName) {
        if (themeName != null) {
            setThemeFontProperty(themeName, 101);
        }
    }

    /**
     * Id 102, shared with setEastAsiaTheme; the later call wins.
     */
    @Override
    public void setEastAsia(String fontName) {
        if (fontName != null) {
            setEnumProperty(fontName, 102);
        }
    }

    @Override
    public void setEastAsiaTheme(String themeName) {
        if (themeName != null) {
            setThemeFontProperty(themeName, 102);
        }
    }

    /**
     * Id 100, the same id setAsciiTheme writes.
     */
    @Override
    public void setAscii(String fontName) {
        if (fontName != null) {
            setEnumProperty(fontName, 100);
        }
    }

    /**
     * Id 103, shared with setHAnsiTheme.
     */
    @Override
    public void setHAnsi(String fontName) {
        if (fontName != null) {
            setEnumProperty(fontName, 103);
        }
    }

    @Override
    public void setHAnsiTheme(String themeName) {
        if (themeName != null) {
            setThemeFontProperty(themeName, 103);
        }
    }

    /**
     * Receives the completed map from endElement. An OOXMLException thrown here propagates out of
     * endElement to the reader.
     */
    public static interface SpanPropertiesCallback {
        void apply(SpanProperties spanProperties) throws OOXMLException;
    }

    static class VertAlignHandler extends WeakHolder<RunPropertiesHandler> implements NumberHandler.NumberCallback {

        public VertAlignHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Uses an exact, case-sensitive match. subscript stores 2, superscript stores 1, and any
         * other value, such as baseline, stores 0 under id 112. A set flag on the attribute aborts
         * with OOXMLException before anything is stored.
         */
        @Override
        public void accept(StringAttribute text) throws OOXMLException {
            if (text.getFlag()) {
                // error
                throw new OOXMLException();
            }
            String v = text.getText();
            int vAlign = 0;
            if (v.compareTo("subscript") == 0)
                vAlign = 2;
            else if (v.compareTo("superscript") == 0)
                vAlign = 1;
            ref.get().spanProperties.putProperty(112, IntProperty.of(vAlign));
        }
    }

    static class RunColorHandler extends WeakHolder<RunPropertiesHandler> implements ColorHandler.ColorCallback{

        public RunColorHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores the element's own color under id 108 when its flag is clear and
         * ColorProperty.AUTO when it is set, so id 108 is written either way.
         */
        @Override
        public void onColor(ColorElement color) throws OOXMLException {
            if (!color.getFlag()) {
                ref.get().spanProperties.putProperty(108, color.getColor());
            } else {
                ref.get().spanProperties.putProperty(108, ColorProperty.AUTO);
            }
        }
    }

    static class SpacingHandler extends WeakHolder<RunPropertiesHandler> implements TableHandler.TableCallback{

        public SpacingHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores the integer unchanged under id 117, with no unit conversion or range check here.
         */
        @Override
        public void accept(IntegerAttribute encodedInteger) throws OOXMLException {
            int value = encodedInteger.getValue();
            ref.get().spanProperties.putProperty(117, IntProperty.of(value));
        }
    }

    static class SizeHandler extends WeakHolder<RunPropertiesHandler> implements TableHandler.TableCallback {

        public SizeHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores the value unchanged under id 107.
         */
        @Override
        public void accept(IntegerAttribute encodedInteger) throws OOXMLException {
            int value = encodedInteger.getValue();
            ref.get().spanProperties.putProperty(107, IntProperty.of(value));
        }
    }

    static class RtlHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback {
        public RtlHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores the boolean under id 123. An off value is written as false rather than skipped,
         * unlike the outline, shadow, emboss and imprint handlers.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            ref.get().spanProperties.putProperty(123, BooleanProperty.valueOf(value));
        }
    }

    static class StyleNameHandler extends WeakHolder<RunPropertiesHandler> implements NumberHandler.NumberCallback {
        public StyleNameHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Resolves the style name with getFillId and stores the result under id 0. For an unknown
         * name (-1) the id of DefaultParagraphFont is used instead, and if that lookup also gives
         * -1, then -1 is stored. With no document nothing is written, and a set flag throws before
         * any lookup.
         */
        @Override
        public void accept(StringAttribute name) throws OOXMLException {
            if (name.getFlag()) {
                throw new OOXMLException();
            }
            if (ref.get().documentRef != null) {
                int fillId = ref.get().documentRef.get().getFillId(name.getText());
                if (fillId == -1) {
                    fillId = ref.get().documentRef.get().getFillId("DefaultParagraphFont");
                }
                ref.get().spanProperties.putProperty(0, IntProperty.of(fillId));
            }
        }
    }

    static class WidthHandler extends WeakHolder<RunPropertiesHandler> implements TableHandler.TableCallback {
        public WidthHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores the value unchanged under id 129.
         */
        @Override
        public void accept(IntegerAttribute encodedInteger) throws OOXMLException {
            int value = encodedInteger.getValue();
            ref.get().spanProperties.putProperty(129, IntProperty.of(value));
        }
    }

    static class PositionHandler extends WeakHolder<RunPropertiesHandler> implements TableHandler.TableCallback {
        public PositionHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores the value unchanged under id 130.
         */
        @Override
        public void accept(IntegerAttribute encodedInteger) throws OOXMLException {
            int value = encodedInteger.getValue();
            ref.get().spanProperties.putProperty(130, IntProperty.of(value));
        }
    }

    static class BoldHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public BoldHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores on or off under id 105; off is written as false, not left unset.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            ref.get().spanProperties.putProperty(105, BooleanProperty.valueOf(value));
        }
    }

    static class ItalicHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public ItalicHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores on or off under id 104; off is written as false.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();

            ref.get().spanProperties.putProperty(104, BooleanProperty.valueOf(value));
        }
    }

    static class CapsHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback {
        public CapsHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores on or off under id 128.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            ref.get().spanProperties.putProperty(128, BooleanProperty.valueOf(value));
        }
    }

    static class SmallCapsHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback {
        public SmallCapsHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores on or off under id 127, independent of caps at 128, so both can be true at once.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();

            ref.get().spanProperties.putProperty(127, BooleanProperty.valueOf(value));
        }
    }

    static class StrikeHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public StrikeHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Example: dstrike on stores 2, and a later strike off sees 2, so the test fails and 2
         * stays. A later strike on would still store 1, replacing it.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            // off gives no strike, but leaves the other kind when it was read before
            if (value || ref.get().spanProperties.getInt(114, 0) != 2)
                ref.get().spanProperties.putProperty(114, IntProperty.of(value ? 1 : 0));
        }
    }


    static class DoubleStrikeHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public DoubleStrikeHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Example: strike on stores 1, and a later dstrike off sees 1 and leaves it. A dstrike off
         * with nothing read before it stores 0.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            // off gives no strike, but leaves the other kind when it was read before
            if (value || ref.get().spanProperties.getInt(114, 0) != 1)
                ref.get().spanProperties.putProperty(114, IntProperty.of(value ? 2 : 0));
        }
    }

    static class OutlineHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public OutlineHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * On stores 4 under id 115, replacing an emboss or imprint value read earlier; off writes
         * nothing.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();

            if (value)
                ref.get().spanProperties.putProperty(115, IntProperty.of(4));
        }
    }

    static class ShadowHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback {
        public ShadowHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * getPropertyIfSet gives null when id 115 is unset; otherwise the cast expects an
         * IntProperty, as every write to 115 in this class is. Example: outline on then shadow on
         * gives 5, shadow on then outline on gives 4 because OutlineHandler overwrites, and shadow
         * on after emboss gives 1.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            IntProperty oldProp = (IntProperty) ref.get().spanProperties.getPropertyIfSet(115);
            // an outline already set turns into outline with shadow
            if ( oldProp != null && oldProp.getValue() == 4)
            {
                if (encodedBoolean.getValue()) {
                    ref.get().spanProperties.putProperty(115, IntProperty.of(5));
                }
            }
            else {
                if (encodedBoolean.getValue()) {
                    ref.get().spanProperties.putProperty(115, IntProperty.of(1));
                }

            }
        }
    }

    static class EmbossHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public EmbossHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * On stores 2 under id 115, replacing any earlier outline or shadow value; off writes
         * nothing.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            if (value)
                ref.get().spanProperties.putProperty(115, IntProperty.of(2));
        }
    }

    static class ImprintHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback
    {
        public ImprintHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * On stores 3 under id 115; off writes nothing.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            if (value)
                ref.get().spanProperties.putProperty(115, IntProperty.of(3));
        }
    }

    static class VanishHandler extends WeakHolder<RunPropertiesHandler> implements ParagraphHandler.ElementCallback {
        public VanishHandler(RunPropertiesHandler RunPropertiesHandler) {
            super(RunPropertiesHandler);
        }

        /**
         * Stores on or off under id 116.
         */
        @Override
        public void accept(BooleanAttribute encodedBoolean) throws OOXMLException {
            boolean value = encodedBoolean.getValue();
            ref.get().spanProperties.putProperty(116, BooleanProperty.valueOf(value));
        }
    }

    /**
     * Maps a theme font name to a slot number. majorEastAsia gives 0, majorBidi 1 and majorHAnsi
     * 3; minorEastAsia gives 4, minorBidi 5, minorAscii 6 and minorHAnsi 7. Anything else keeps
     * the default 2, including majorAscii, a bare major or minor, or a name with neither prefix.
     * themeName must be non-null because startsWith is called on it, and the font setters check
     * that before calling.
     */
    public int themeFontIndex(String themeName) {
        int themeIndex = 2;
        String name = themeName;

        String majorLatin = "major";
        String majorAscii = "majorAscii";
        String majorEA = "majorEastAsia";
        int majorEAIdx = 0;
        String majorCS = "majorBidi";
        int majorCSIdx = 1;
        String majorLatin_HANSI = "majorHAnsi";
        int majorHansiIdx = 3;
        String minorLatin = "minor";
        String minorAscii = "minorAscii";
        int minorIdx = 6;
        String minorElatin_HANSI = "minorHAnsi";
        int minorHAnsiIdx = 7;
        String minorEA = "minorEastAsia";
        int minorEAIdx = 4;
        String minorCA = "minorBidi";
        int minorCAIdx = 5;

        // The prefix picks the group, and the exact comparisons inside it can match at most one
        // name. A name in a group that matches none of them falls through with 2.
        if (name.startsWith(majorLatin)) {
            {
                if (name.compareTo(majorAscii) == 0) {
                    // keeps the default index
                }
            }
            {
                if (name.compareTo(majorLatin_HANSI) == 0) {
                    themeIndex = majorHansiIdx;
                }
            }
            {
                if (name.compareTo(majorCS) == 0) {
                    themeIndex = majorCSIdx;
                }
            }
            {
                if (name.compareTo(majorEA) == 0) {
                    themeIndex = majorEAIdx;
                }
            }
        }

        else if (name.startsWith(minorLatin)) {
            {
                if (name.compareTo(minorAscii) == 0) {
                    themeIndex = minorIdx;
                }
            }
            {
                if (name.compareTo(minorElatin_HANSI) == 0) {
                    themeIndex = minorHAnsiIdx;
                }
            }
            {
                if (name.compareTo(minorCA) == 0) {
                    themeIndex = minorCAIdx;
                }
            }
            {
                if (name.compareTo(minorEA) == 0) {
                    themeIndex = minorEAIdx;
                }
            }
        }

        return themeIndex;
    }

    /**
     * side is not read, and every border goes to id 120, so when several borders are reported the
     * last one is kept.
     */
    @Override
    public void addBorder(String side, BorderProperty border) {
        this.spanProperties.putProperty(120, border);

    }


    /**
     * Marks the run with true under id 131; nothing in this class sets it back to false.
     */
    @Override
    public void onDelete() {
        this.spanProperties.putProperty(131, BooleanProperty.TRUE);
    }

    /**
     * Id 110. setThemeColor uses the separate id 109, so both can be present at once.
     */
    @Override
    public void setColor(ColorProperty color) {
        this.spanProperties.putProperty(110, color);
    }

    @Override
    public void setThemeColor(ColorProperty color) {
        this.spanProperties.putProperty(109, color);
    }

    /**
     * Id 111.
     */
    @Override
    public void setPattern(IntProperty pattern) {
        this.spanProperties.putProperty(111, pattern);
    }

    /**
     * Id 106 holds the style, and setUnderlineColor keeps the color separately under 113.
     */
    @Override
    public void setUnderlineStyle(IntProperty value) {
        this.spanProperties.putProperty(106, value);
    }

    @Override
    public void setUnderlineColor(ColorProperty color) {
        this.spanProperties.putProperty(113, color);
    }

    /**
     * Id 119.
     */
    @Override
    public void applyHighlight(HighlightProperty highlight) {
        this.spanProperties.putProperty(119, highlight);
    }

    /**
     * super.startElement runs first, then a new map replaces the old one, so values from a
     * previously read rPr do not carry over when this handler reads another.
     */
    @Override
    public void startElement(String namespace, Attributes atts, OOXMLSaxReader handler) throws OOXMLException {
        super.startElement(namespace, atts, handler);
        this.spanProperties = new SpanProperties();
    }

    /**
     * Marks the run with true under id 132.
     */
    @Override
    public void onInsert() {
        this.spanProperties.putProperty(132, BooleanProperty.TRUE);
    }
}
