/*
 * Holds the character formatting for one text run over [start, end): font, size, color, highlight,
 * script and underline settings plus many effect flags. Getters derive the values drawing needs: a
 * pixel size scaled down for some flags, a forced color for flagged runs, and script offsets.
 * applyToPaint pushes these values onto a LayoutPaint. Typefaces are created once per font name
 * and shared by all instances through a soft-reference cache that the garbage collector may clear.
 */
package com.lanrobex.office.word.content;

import android.graphics.Typeface;

import com.lanrobex.office.wio.util.UnitConverter;
import com.lanrobex.office.word.layout.LayoutPaint;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TextStyle extends TextRange {
    static final String SPACE = " ";
    static final String NO_BREAK_SPACE = " ";
    static final String PLACEHOLDER = "[*]";
    static final String PLACEHOLDER_ALT = "[*]";
    static final String TAB_SPACE = " ";
    private static final int GRAY_COLOR = 0xffffe4e4;
    /**
     * Keyed by font name and shared across threads; an entry whose referent was reclaimed is
     * recreated on the next lookup in applyToPaint.
     */
    private static final ConcurrentMap<String, SoftReference<Typeface>> TYPEFACE_CACHE = new ConcurrentHashMap<String, SoftReference<Typeface>>();

    protected TextStyle() {

    }

    protected int start;
    protected int end;
    protected int fontIndex;
    protected int fontSize;
    protected int colorIndex;
    protected int highlightColor;
    protected int scriptOffset;
    protected int scriptType;
    protected int underlineStyle;
    protected boolean boldFlag;
    protected boolean italicFlag;
    protected boolean bold;
    protected boolean italic;
    protected boolean strike;
    protected boolean shadow;
    protected boolean outline;
    protected boolean emboss;
    protected boolean doubleStrike;
    protected boolean hidden;
    protected boolean vanish;
    protected boolean allCaps;
    protected boolean errorFlag;
    protected boolean fieldFlag;
    protected int scale;

    protected boolean colorSet = false;

    /**
     * -1 marks an unset bound; hasRange needs both bounds set.
     */
    protected int rangeStart = -1;
    protected int rangeEnd = -1;

    public boolean isColorSet() {
        return colorSet;
    }

    public boolean hasRange() {
        return rangeStart != -1 && rangeEnd != -1;
    }

    public int getRangeStart() {
        return UnitConverter.toPoints(rangeStart);
    }

    public int getRangeEnd() {
        return UnitConverter.toPoints(rangeEnd);
    }

    public int getScale() {
        return scale;
    }

    /**
     * Stores the bounds through getPointScale, while the getters read them back through toPoints.
     */
    public void setRange(int start, int end) {
        rangeStart = UnitConverter.getPointScale(start);
        rangeEnd = UnitConverter.getPointScale(end);
    }

    protected boolean underlineSingle = false;
    protected boolean underlineDouble = false;
    protected boolean superscript = false;
    protected boolean boldCjk = false;
    protected boolean italicCjk = false;
    protected boolean subscript = false;

    public String getFontName() {
        return fontName;
    }

    protected String fontName = SPACE;

    /**
     * Reports the two underline flags, not the strike field.
     */
    public boolean hasStrikethrough() {
        return underlineSingle || underlineDouble;
    }

    public boolean hasSuperOrSubscript() {
        return superscript || subscript;
    }

    public boolean hasEmphasisFlags() {
        return boldCjk || italicCjk;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public void shift(int c) {
        this.start += c;
        this.end += c;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public int getFontSizeCode() {
        return fontSize;
    }

    public float getFontSizePx() {
        // The scaled size is an int, so each compound multiplication truncates: 20 becomes 12 when
        // bold (20 * 0.6) and 12 when italic (12.4). Only the first matching flag, in the order
        // bold, italic, doubleStrike, applies.
        int fontSize2 = UnitConverter.toScaledPoints(fontSize);
        if (this.isBold()) {
            fontSize2 *= 0.6f;
        } else if (isItalic()) {
            fontSize2 *= 0.62f;
        } else if (isDoubleStrike()) {
            fontSize2 *= 0.75f;
        }
        return fontSize2;
    }

    public float getSuperscriptOffset() {
        // Both offsets follow the reduced size: 12 px gives 5.28 for superscript and 1.92 for
        // subscript.
        return getFontSizePx() * 0.44f;
    }

    public float getSubscriptOffset() {
        return getFontSizePx() * 0.16f;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isVanish() {
        return vanish;
    }

    public boolean isEmboss() {
        return emboss;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean isOutline() {
        return outline;
    }

    public boolean isStrike() {
        return strike;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public boolean isDoubleStrike() {
        return doubleStrike;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public int getTextColor() {
        // errorFlag or fieldFlag overrides the stored color with the fixed 0xffff0000 value.
        return errorFlag || fieldFlag ? 0xffff0000 : this.colorIndex;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getEffectiveHighlight() {
        // A vanish run always gets GRAY_COLOR instead of its own highlight.
        return vanish ? GRAY_COLOR : highlightColor;
    }

    public boolean isBoldFlag() {
        return boldFlag;
    }

    public boolean isItalicFlag() {
        return italicFlag;
    }

    public boolean hasUnderline() {
        return underlineStyle > 0;
    }

    public int getUnderlineStyle() {
        return underlineStyle;
    }

    public int getScriptOffset() {
        return scriptOffset;
    }

    public int getScriptType() {
        return scriptType;
    }

    public boolean isSuperOrSubscript() {
        // fieldFlag counts as superscript here even when scriptType is 0.
        return scriptType > 0 || fieldFlag;
    }

    public boolean isSuperscript() {
        return scriptType == 1 || fieldFlag;
    }

    public void applyToPaint(ContentSource source, LayoutPaint paint) {
        String typefaceName = source.getFontName(this.fontIndex);
        SoftReference<Typeface> typefaceRef = TYPEFACE_CACHE.get(typefaceName);
        Typeface typeface = null;
        if (typefaceRef != null) {
            typeface = typefaceRef.get();
        }
        // A missing entry and a cleared soft reference both lead to creating the typeface and
        // replacing the entry.
        if (typeface == null) {
            typeface = Typeface.create(typefaceName, Typeface.NORMAL);
            TYPEFACE_CACHE.put(typefaceName, new SoftReference<Typeface>(typeface));
        }
        paint.setTypeface(typeface);
        // bold, italic and doubleStrike all set paint.bold, matching the flags that shrink the
        // size in getFontSizePx; weight then takes the raw size code.
        paint.bold = this.bold || this.italic || this.doubleStrike;
        if (paint.bold) {
            paint.weight = this.fontSize;
        }
        paint.setTextSize(this.getFontSizePx());
        paint.setColor((paint.italic) ? paint.spacing : this.getTextColor());
        // boldFlag and italicFlag are rendered synthetically, with fake bold and a -0.25
        // horizontal skew.
        paint.setFakeBoldText(this.isBoldFlag());
        paint.setTextSkewX(this.isItalicFlag() ? -0.25f : 0.0f);
    }

    @Override
    public String toString() {
        // Prints the class name and the half-open range, e.g. TextStyle[3, 8).
        return String.format(this.getClass().getSimpleName()
                + "[%d, %d)", start, end);
    }
}
