/*
 * Wraps a document and its element store as the root text range, running from position 0 to the
 * store's text length, and answers position-based queries against them. Table, row, cell and
 * paragraph extents come from element lengths read at a character position and nesting level.
 * createTable and getParagraph turn those extents into Table and Paragraph objects, with paragraph
 * formatting copied from a ParagraphContext. getRunProperties reloads one shared
 * SpanPropertyAccessor and copies its values onto a new TextStyle. Other methods expose named
 * ranges, field codes, images, fonts and a list of overlay image blocks that callers add.
 */
package com.lanrobex.office.word.content;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.ResolvedCharProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyAccessor;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.util.FieldInstructionParser;
import com.lanrobex.office.wio.util.NumberingFormatter;
import com.lanrobex.office.word.util.StringUtils;
import com.lanrobex.office.word.view.DocumentRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ContentSource represents the global content source, the root, from which other content (tables, paragraphs) are extracted.
 * The accessor knows how to read properties from the document.
 */
public class ContentSource extends TextRange {
    protected static final boolean DEBUG = false;
    private LoggedDocumentModel document;
    /**
     * Element store that answers text, length and property queries; it is the document's own store
     * unless createWithModel supplies another.
     */
    private ElementStore model;

    /**
     * Image blocks registered through addOverlay, in insertion order.
     */
    private List<ImageBlock> overlays = new ArrayList<>();
    /**
     * Shared by every getRunProperties call and reloaded at each position, so its values describe
     * only the position loaded last.
     */
    private SpanPropertyAccessor charProperties = new SpanPropertyAccessor();

    public static ContentSource create(LoggedDocumentModel document) {
        return new ContentSource(document);
    }

    public static ContentSource createWithModel(LoggedDocumentModel document, ElementStore model) {
        return new ContentSource(document, model);
    }

    /**
     * Leaves both document and model null, so the query methods here have no store to read.
     */
    protected ContentSource() {

    }

    protected ContentSource(LoggedDocumentModel document, ElementStore store) {
        this.document = document;
        this.model = store;
    }

    /**
     * Initializes a new instance of the {@code ContentSource} class.
     *
     * @param document The document.
     */
    protected ContentSource(LoggedDocumentModel document) {
        this(document, document.getElementStore());
    }

    @Override
    public int getStart() {
        return 0;
    }

    @Override
    public int getEnd() {
        return model.getTextLength();
    }

    @Override
    public void shift(int cpDelta) {
        // The root range is anchored at position 0 and spans the whole store, so unlike
        // CpRange.shift it refuses to move.
        throw new UnsupportedOperationException();
    }


    public LoggedDocumentModel getDocument() {
        return document;
    }

    public TextDocument getTextDocument() {
        // Null when the store is some other ElementStore implementation, including one passed to
        // createWithModel.
        return model instanceof TextDocument ? (TextDocument) model : null;
    }

    public int getCharLength(int cp) {
        return model.getCharLength(cp);
    }

    /**
     * Despite the name, returns the length in characters of the table element at cp and level lv,
     * which createTable adds to cp to get the table end.
     */
    int getTableAttr(int cp, int lv) {
        return getAttr(cp, lv, ElementPropertiesType.tableProperties);
    }

    int getRowAttr(int cp, int lv) {
        return getAttr(cp, lv, ElementPropertiesType.tableRowProperties);
    }

    int getCellAttr(int cp, int lv) {
        return getAttr(cp, lv, ElementPropertiesType.cellProperties);
    }

    public int getParagraphAttr(int cp) {
        return getAttr(cp, 0, ElementPropertiesType.paragraphProperties);
    }

    /**
     * Level 0 asks for the top-level element length and any other level for the nested element at
     * that depth. For example, cp 10 with a reported length of 25 gives the exclusive end 35.
     */
    private int getAttr(int cp, int lv, ElementPropertiesType prop) {
        return lv == 0 ? model.getElementLength(cp, prop) : model.getNestedElementLength(cp, lv, prop);
    }

    /**
     * When the store returns null or properties of another type, a default TableProperties is
     * returned instead, so callers never receive null.
     */
    TableProperties getTableProperties(int cp, int lv) {
        ElementProperties prop = model.getElementProperties(cp, lv, ElementPropertiesType.tableProperties);
        if (!(prop instanceof TableProperties)) {
            prop = new TableProperties();
        }
        return ((TableProperties) prop);
    }

    /**
     * Same fallback as getTableProperties: a default TableRowProperties replaces null or
     * mismatched properties.
     */
    TableRowProperties getTableRowProperties(int cp, int lv) {
        ElementProperties prop = model.getElementProperties(cp, lv, ElementPropertiesType.tableRowProperties);
        if (!(prop instanceof TableRowProperties)) {
            prop = new TableRowProperties();
        }
        return ((TableRowProperties) prop);
    }

    /**
     * Same fallback: a default CellProperties replaces null or mismatched properties.
     */
    CellProperties getCellProperties(int cp, int lv) {
        ElementProperties prop = model.getElementProperties(cp, lv, ElementPropertiesType.cellProperties);
        if (!(prop instanceof CellProperties)) {
            prop = new CellProperties();
        }
        return ((CellProperties) prop);
    }

    /**
     * References a table in this source.
     *
     * @param cp The table position. This position has to be the beginning of the table, the beginning of the first row.
     * @param lv The table depth, if there are nested tables.
     * @return The laid out table.
     */
    public Table createTable(int cp, int lv) {
        // Rejects positions outside this source before any length lookup.
        if (!containsPosition(cp)) {
            throw new IllegalArgumentException("bad character position: " + cp);
        }
        if (lv < 0) {
            throw new IllegalArgumentException("bad nesting level: " + lv);
        }

        // The table covers [cp, end); layout receives this source so it can read its rows and
        // cells from the same store.
        final int end = cp + getTableAttr(cp, lv);
        final Table table = new Table(cp, end, lv);
        table.layout(this);
        return table;
    }

    /**
     * References a paragraph in this source.
     *
     * @param cp The paragraph position. This position has to be the beginning of a paragraph.
     * @return The paragraph.
     */
    public Paragraph getParagraph(int cp) {
        if (!containsPosition(cp)) {
            throw new IllegalArgumentException("bad character position: " + cp);
        }
        // The paragraph covers [cp, cp + paragraph length).
        final int end = cp + getParagraphAttr(cp);
        final Paragraph paragraph = new Paragraph(cp, end);

        final ElementStore store = model;
        // A fresh context per call resolves this paragraph's formatting at cp; it is not shared
        // with run lookups.
        final ParagraphContext pc = new ParagraphContext();
        pc.load(document, store, cp);

        final Paragraph.Align alignments[] = {Paragraph.Align.LEFT, Paragraph.Align.CENTER, Paragraph.Align.RIGHT,
                Paragraph.Align.BOTH, Paragraph.Align.DISTRIBUTE};
        // Out-of-range values fall back to the first alignment.
        final int alignment = pc.getAlignment();
        // For example, an alignment of 3 picks BOTH, while 7 lies past the five entries and picks
        // LEFT.
        paragraph.alignment = alignments[alignment < alignments.length ? alignment : 0];
        paragraph.leftIndent = pc.getLeftIndent();
        paragraph.rightIndent = pc.getRightIndent();
        paragraph.firstLineIndent = pc.getFirstLineIndent();
        paragraph.spaceBefore = pc.getSpaceBefore();
        paragraph.spaceAfter = pc.getSpaceAfter();
        // Rule value 0 maps to MULTIPLIER; every other value maps to FIXED.
        paragraph.lineSpacingRule = pc.getLineSpacingRule() == 0
                ? Paragraph.LineSpacingRule.MULTIPLIER : Paragraph.LineSpacingRule.FIXED;
        paragraph.lineSpacing = pc.getLineSpacing();
        paragraph.outlineLevel = pc.getOutlineLevel();
        // Numbering level, indent level and a label style are filled only for numbered paragraphs;
        // the label style carries just the resolved font size and black.
        if (paragraph.hasNumbering()) {
            paragraph.numberingLevel = pc.getNumberingLevel();
            ResolvedCharProperties resolvedCharProperties = pc.getResolvedCharProperties();
            paragraph.indentLevel = resolvedCharProperties.getIndentLevel();
            TextStyle textStyle = new TextStyle();
            textStyle.fontSize = resolvedCharProperties.getFontSize();

            // Hardcoded color.
            textStyle.colorIndex = Color.BLACK;
            paragraph.charStyle = textStyle;
        }

        return paragraph;
    }

    /**
     * Formats the list label of the paragraph starting at paraStart; pn is passed unchanged to
     * NumberingFormatter together with a freshly loaded paragraph context.
     */
    public String getTextAt(int paraStart, int[] pn) {
        final ParagraphContext pc = new ParagraphContext();
        pc.load(document, model, paraStart);

        return NumberingFormatter.formatListLabel(document, pn, pc);
    }

    public TextStyle getRunProperties(int cp) {
        // Reloading the shared accessor replaces whatever an earlier call loaded.
        charProperties.load(document, model, cp);

        final TextStyle textStyle = new TextStyle();
        textStyle.start = cp;
        // The accessor's end index is inclusive, hence the +1. For example, cp 100 with end index
        // 149 gives a length of 50.
        int l = charProperties.getEndIndex() + 1 - cp;
        final int charCount = model.getSpanLength(cp);
        // A positive span length shorter than that caps the run: a span of 20 turns [100, 150)
        // into [100, 120), while a span of 0 leaves [100, 150).
        if (charCount > 0 && charCount < l) {
            l = charCount;
        }

        textStyle.end = cp + l;
        // Must run after start and end are set, because applyCharProperties reads the run's text
        // through them.
        applyCharProperties(textStyle, charProperties);

        return textStyle;
    }

    /**
     * Copies the loaded accessor values onto the style. The chain at the end sets at most one
     * special marker: a control-character underline or script flag, the boldCjk or italicCjk flags
     * read by isInvalidField and isMissingField, or a shaded colour set.
     */
    private void applyCharProperties(TextStyle textStyle, SpanPropertyAccessor charProperties) {
        textStyle.fontIndex = charProperties.getLanguageId();
        textStyle.fontSize = charProperties.getFontSize();
        textStyle.colorIndex = charProperties.getBackgroundColor();
        textStyle.highlightColor = charProperties.getHighlightColor();
        textStyle.boldProperty = charProperties.isBold();
        textStyle.italicProperty = charProperties.isItalic();
        textStyle.scriptType = charProperties.getIndentLevel();
        textStyle.emboss = charProperties.isUnderlineSingle();
        textStyle.shadow = charProperties.isUnderlineDouble();
        textStyle.outline = charProperties.isUnderlineThick();
        textStyle.strike = charProperties.isUnderlineDotted();
        textStyle.hidden = charProperties.isShadow();
        textStyle.doubleStrike = charProperties.isAllCaps();
        textStyle.revision132 = charProperties.hasRevisionProperty132();
        textStyle.revision131 = charProperties.hasRevisionProperty131();
        textStyle.allCaps = charProperties.hasEffectiveRevision()
                && !charProperties.hasParagraphRevision();

        // Vanish properties
        textStyle.vanish = model.getVanishIterator(textStyle.start).hasNext();

        // text style property
        final int bt = charProperties.getFontIndex();
        // Value 1 sets bold and 2 sets italic; any other value sets neither.
        textStyle.bold = bt == 1;
        textStyle.italic = bt == 2;

        textStyle.underlineStyle = charProperties.getCharset();
        // stored to scriptOffset
        if (textStyle.hasUnderline()) {
            // Only set when underlineStyle reports an underline; otherwise scriptOffset keeps its
            // TextStyle default.
            textStyle.scriptOffset = charProperties.getShadingColor();
        }
        if (charProperties.isSmallCaps()) {
            // Control character.
            final CharSequence text = getTextRange(textStyle.getStart(), textStyle.getEnd());
            // Only the run's first character selects the marker; any character other than the
            // three listed produces subscript.
            final char controlCharacter = text.charAt(0);
            if (controlCharacter == '\uE001') {
                // Double underline.
                textStyle.underlineDouble = true;
            } else if (controlCharacter == '\uE002') {
                textStyle.underlineSingle = true;
            } else if (controlCharacter == '\uE000') {
                // Superscript.
                textStyle.superscript = true;
                textStyle.fontName = " "; // won't use font name...
            } else {
                // Assume sub script, currently.
                textStyle.subscript = true;
                textStyle.fontName = " "; // won't use font name...
            }
        } else if (charProperties.hasCellFlag()) {
            textStyle.boldCjk = true;
            textStyle.fontName = "[*]";
        } else if (charProperties.hasFieldCode()) {
            textStyle.italicCjk = true;
            textStyle.fontName = "[*]";
        } else if (charProperties.hasShadingIndex()) {
            // Reached only when none of small caps, cell flag or field code applies.
            textStyle.colorSet = true;
            textStyle.scale = charProperties.getShadingIndex();
            textStyle.rangeStart = charProperties.getPreferredHeight();
            textStyle.rangeEnd = charProperties.getPreferredWidth();
        }
    }

    /**
     * Returns an empty list when the store has no ranges; otherwise one string per range, ordered
     * by range start.
     */
    public List<String> getRangeValues() {
        final List<String> rangeValues = new ArrayList<>();
        if (model.hasRanges()) {
            final Collection<RangesTree.Range> tokens = model.getRanges();
            final List<RangesTree.Range> rangeTokens = new ArrayList<>();

            // Copied into a new list so sorting leaves the store's own collection untouched.
            rangeTokens.addAll(tokens);
            // Sorted by start pos.
            final Comparator<RangesTree.Range> rangeComparator = new Comparator<RangesTree.Range>() {
                @Override
                public int compare(RangesTree.Range lhs, RangesTree.Range rhs) {
                    return lhs.getStartPosition() - rhs.getStartPosition();
                }
            };

            // Collections.sort is stable, so ranges with equal starts keep their relative order
            // from the store.
            Collections.sort(rangeTokens, rangeComparator);

            for (RangesTree.Range rangeToken : rangeTokens) {
                ElementProperties prop = (ElementProperties) rangeToken.getProperties();
                StringBuilder builder = new StringBuilder();
                // Reads property key 400 of the range, with an empty-string default.
                builder.append(prop.getString(400, ""));
                rangeValues.add(builder.toString());
            }
        }
        return rangeValues;
    }

    public TextRange findRange(String name) {
        // Yields null when no range has this name; otherwise a DocumentRange with the range's
        // start and end.
        final RangesTree.Range range = model.findRange(name);
        TextRange textRange = null;
        if (range != null) {
            int start = range.getStartPosition();
            int end = range.getEndPosition();
            textRange = new DocumentRange(start, end);
        }
        return textRange;
    }

    public int getLength() {
        // Measured on the document, whereas getEnd measures the element store; the two can differ
        // when createWithModel supplies a separate store.
        return document.getLength();
    }

    public ImageSource getImage(int cp) {
        return document.getImage(cp);
    }

    public CharSequence getTextRange(int start, int end) {
        // Converts the exclusive end into the store's start-plus-length form: start 5 and end 12
        // request 7 characters.
        return model.getText(start, end - start);
    }

    public String getFontName(int fontIndex) {
        return document.getFontName(fontIndex);
    }

    public void addOverlay(ImageBlock imageBlock) {
        overlays.add(imageBlock);
    }

    public List<ImageBlock> getOverlays() {
        // Callers get a read-only view, and overlays added later still show through it.
        return Collections.unmodifiableList(overlays);
    }

    public boolean isMarked(int cp) {
        return model.isMarked(cp);
    }

    public boolean hasFieldResult(int cp) {
        // Delegates to getFieldCode, which returns null when no element at cp holds a field
        // instruction.
        final String fieldCode = getFieldCode(cp);
        return !StringUtils.isEmpty(fieldCode);
    }

    public String getFieldCode(int cp) {
        String code = null;
        // Elements are scanned in iterator order, and the loop stops at the first one whose
        // trimmed string 700 begins with the field instruction prefix.
        final ElementListIterator ranges = model.getElementIterator(cp);

        ElementProperties field = null;
        while (ranges.hasNext() && field == null) {
            ElementProperties property = (ElementProperties) ranges.next();
            String fieldTrailer = property.getString(700, "");
            if (fieldTrailer.trim().startsWith(FieldProperties.INSTRUCTION_PREFIX)) {
                field = property;
            }
        }
        if (field != null) {
            FieldInstructionParser parser = new FieldInstructionParser();
            parser.loadFrom(field);
            // The parsed target of that first matching element is the result; with no match, code
            // stays null.
            code = parser.getTarget();
        }
        return code;
    }

    public boolean isInvalidField(int cp) {
        // Builds the whole run style, reloading the shared accessor, only to test the flag set
        // when the cell flag is present and small caps is not.
        TextStyle textStyle = getRunProperties(cp);
        return textStyle.boldCjk;
    }

    public boolean isMissingField(int cp) {
        // True only when the field-code flag is present and neither small caps nor the cell flag
        // took precedence in applyCharProperties.
        TextStyle textStyle = getRunProperties(cp);
        return textStyle.italicCjk;
    }

    public boolean isListItem(int cp) {
        // Uses its own accessor, so the shared charProperties state from getRunProperties is left
        // unchanged.
        SpanPropertyAccessor spanPropertyAccessor = new SpanPropertyAccessor();
        spanPropertyAccessor.load(document, model, cp);
        return spanPropertyAccessor.hasEffectiveRevision();
    }

    public boolean hasElements(int cp) {
        ElementListIterator ranges = model.getElementIterator(cp);
        // True when the store's element iterator at cp yields at least one element.
        return ranges.hasNext();
    }

    public RangesTree.Range[] getRanges(int cp) {

        final List<RangesTree.Range> ranges = new ArrayList<RangesTree.Range>();
        // Pairs each element at cp with its range from the store, in iterator order; the array is
        // empty when there are none.
        final ElementListIterator iter = model.getElementIterator(cp);
        while (iter.hasNext()) {
            final ElementProperties element = (ElementProperties) iter.next();
            ranges.add(this.model.getRange(element, cp));
        }
        return ranges.toArray(new RangesTree.Range[0]);
    }

}
