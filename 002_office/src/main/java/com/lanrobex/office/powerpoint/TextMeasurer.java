/*
 * Measures text widths and font metrics with an Android TextPaint whose font, style, size and
 * color are applied lazily. Setters only record changes in a bit mask, and every measuring method
 * first flushes them to the paint. When a script scale is set, two sizes coexist: script-size
 * queries shrink the paint to two thirds of the text size, while base-size queries restore the
 * full size. Caps modes measure uppercased text, and any mode other than All draws originally
 * lowercase runs at 0.72 of the current size. Paint state and buffers persist between calls.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextMeasurer {

    private boolean bold;

    private float textSize;

    private String fontName;

    private int color;

    private boolean italic;

    private int highlightColor;

    private LineDashType effectType;

    private StrikeType strikeMode;

    private CapsType capsMode;

    /**
     * Only zero versus non-zero matters here: any non-zero value selects two thirds of textSize.
     */
    private double scriptScale;

    /**
     * Reusable buffer for measureWidth operations to avoid allocations. Longer texts get a fresh array.
     */
    private final float[] widthBuffer;

    /**
     * Reusable width buffer for small-caps measurement.
     */
    private final float[] upperWidthBuffer;

    /**
     * Paint object used for text measurement.
     *
     * @see #applyBaseSize()
     * @see #applyScriptSize()
     */
    private TextPaint paint;

    /**
     * Flags specifying which attributes need to be applied to {@link #paint}, accumulated from setter calls.
     * 1 = font, 2 = font style, 4 = text size, 8 = text color.
     */
    private byte dirtyFlags;

    /**
     * Single character whose bounds getXHeight measures.
     */
    private static final char[] probeChars = new char[] { 'a' };

    /**
     * Cache for storing xHeight info when under scriptScale.
     */
    private float cachedScriptAscent;

    /**
     * Size currently set on the paint, compared against textSize or its two-thirds value to skip
     * redundant setTextSize calls.
     */
    private float appliedTextSize;

    /**
     * Supplies typefaces by font name when pending changes are flushed.
     */
    private TextMetrics2 scaleContext;


    /**
     * Constructor.
     */
    public TextMeasurer(TextMetrics2 scaleContext) {
        this.scaleContext = scaleContext;

        fontName = "Times New Roman";
        color = Color.BLACK;

        textSize = 11;
        bold = false;
        italic = false;

        // all attributes pending
        dirtyFlags = 15;

        effectType = LineDashType.NONE;
        highlightColor = color;
        strikeMode = StrikeType.None;

        capsMode = CapsType.None;

        // Buffers of 256 entries cover most texts without allocation; longer texts get a fresh
        // array on each call.
        widthBuffer = new float[256];
        upperWidthBuffer = new float[256];

        paint = new TextPaint();
        paint.setAntiAlias(true);

        // Flushes all four pending bits so the paint is ready before any setter runs; getTypeface
        // must return non-null here, since the typeface's style is read.
        applyPendingChanges();
    }

    /**
     * Pushes recorded changes to the paint in one pass. A font or style change reloads the
     * typeface and fakes whatever bold or italic it lacks, and a size change resets the paint to
     * the base size. Both clear the cached x-height, and callers then adjust for script size.
     */
    private void applyPendingChanges() {
        if (dirtyFlags != 0) {
            if (hasFontChange() || hasStyleChange()) {
                int style =
                        bold ? italic ? Typeface.BOLD_ITALIC : Typeface.BOLD
                                : italic ? Typeface.ITALIC : Typeface.NORMAL;

                Typeface typeface = scaleContext.getTypeface(fontName);
                paint.setTypeface(typeface);

                // Style bits the typeface lacks are faked. For example, italic (2) requested on a
                // regular face (0) leaves 2 and gives a -0.25 skew, while a real bold italic face
                // (3) leaves 0 and nothing is faked.
                int requiredFakeStyle = style & ~typeface.getStyle();
                if ((requiredFakeStyle & Typeface.BOLD) == Typeface.BOLD) {
                    paint.setFakeBoldText(true);
                }
                else {
                    paint.setFakeBoldText(false);
                }
                if ((requiredFakeStyle & Typeface.ITALIC) == Typeface.ITALIC) {
                    paint.setTextSkewX(-0.25f);
                }
                else {
                    paint.setTextSkewX(0f);
                }

                // -1 marks the x-height cache as stale.
                cachedScriptAscent = -1f;
            }

            if (hasColorChange()) {
                paint.setColor(color);
            }

            if (hasSizeChange()) {
                paint.setTextSize(textSize);
                appliedTextSize = textSize;
                cachedScriptAscent = -1f;
            }

            // NOTE: Important clearing all flags so no extra code is executed later in applyScriptSize/applyBaseSize
            dirtyFlags = 0;
        }
    }

    /**
     * The returned paint is at script size and keeps that setting until the next measuring call
     * changes it.
     */
    public TextPaint getPaint() {
        applyScriptSize();
        return paint;
    }

    /**
     * Returns the end of the run starting at start in which either every character equals its
     * uppercase form (matched) or every one differs, and records which kind in output. A surrogate
     * pair counts as one unit when both halves lie before end. For example, with upper "ABC" and
     * mixed "Abc", the run from 0 is "A" (matched, returns 1) and the run from 1 is "bc"
     * (unmatched, returns 3). Each call advances by at least one char, so caller loops always
     * progress.
     */
    public int findRunEnd(String upper, CharSequence mixedCase, int start, int end, RunBreakInfo output) {
        int i = start;
        boolean isRunMatching;
        char first = mixedCase.charAt(i);
        if (first >= '\ud800' && first <= '\udfff' && i + 1 < end) {
            isRunMatching =
                    upper.charAt(i) == mixedCase.charAt(i) && upper.charAt(i + 1) == mixedCase.charAt(i + 1);
            i += 2;
        }
        else {
            isRunMatching = upper.charAt(i) == mixedCase.charAt(i);
            i++;
        }

        if (output != null) {
            output.matched = isRunMatching;
        }

        if (i < end) {
            if (isRunMatching) {
                while (i < end) {
                    char c = mixedCase.charAt(i);
                    if (c >= '\ud800' && c <= '\udfff' && i + 1 < end) {
                        if (upper.charAt(i) == mixedCase.charAt(i)
                                && upper.charAt(i + 1) == mixedCase.charAt(i + 1)) {
                            i += 2;
                        }
                        else {
                            break;
                        }
                    }
                    else if (upper.charAt(i) == mixedCase.charAt(i)) {
                        i++;
                    }
                    else {
                        break;
                    }
                }
            }
            else {
                while (i < end) {
                    char c = mixedCase.charAt(i);
                    if (c >= '\ud800' && c <= '\udfff' && i + 1 < end) {
                        if (upper.charAt(i) == mixedCase.charAt(i)
                                && upper.charAt(i + 1) == mixedCase.charAt(i + 1)) {
                            break;
                        }
                        else {
                            i += 2;
                        }
                    }
                    else if (upper.charAt(i) != mixedCase.charAt(i)) {
                        i++;
                    }
                    else {
                        break;
                    }
                }
            }
        }
        else {
            // The first unit already consumed everything up to end.
            i = end;
        }

        return i;
    }

    /**
     * Flushes pending changes, then with a non-zero script scale sets the paint to two thirds of
     * textSize, e.g. 18 becomes 12. The x-height cache is reset only when the size actually
     * changes.
     */
    private void applyScriptSize() {
        applyPendingChanges();

        if (scriptScale != 0.0) {
            float sizeOnStart = textSize * 2 / 3;
            if (appliedTextSize != sizeOnStart) {
                paint.setTextSize(sizeOnStart);
                appliedTextSize = sizeOnStart;
                cachedScriptAscent = -1f;
            }
        }
    }

    /**
     * Flushes, then restores full textSize if a script size is in effect; with no script scale,
     * the flush has already left textSize on the paint.
     */
    private void applyBaseSize() {
        applyPendingChanges();

        if (scriptScale != 0.0 && appliedTextSize != textSize) {
            paint.setTextSize(textSize);
            appliedTextSize = textSize;
        }
    }

    /**
     * Script-size metrics; ascent is negated so that it comes out as a positive distance.
     */
    public float getScaledAscent() {
        applyScriptSize();
        return -paint.getFontMetrics().ascent;
    }

    public float getScaledDescent() {
        applyScriptSize();
        return paint.getFontMetrics().descent;
    }

    /**
     * Base-size metrics follow; top and ascent are negated so that all four are normally positive
     * distances from the baseline.
     */
    public float getTop() {
        applyBaseSize();
        return -paint.getFontMetrics().top;
    }

    public float getAscent() {
        applyBaseSize();
        return -paint.getFontMetrics().ascent;
    }

    public float getDescent() {
        applyBaseSize();
        return paint.getFontMetrics().descent;
    }

    public float getBottom() {
        applyBaseSize();
        return paint.getFontMetrics().bottom;
    }

    /**
     * Fills widths from index 0 with per-character advances for text from start to start+length,
     * uppercasing first in any caps mode.
     */
    private void measureWidths(CharSequence text, float[] widths, int start, int length) {
        if (capsMode == CapsType.None) {
            paint.getTextWidths(text, start, start + length, widths);
        }
        else {
            measureUpperWidths(text, widths, start, length);
        }
    }

    /**
     * Uppercases the whole text so indices still line up, then either measures it directly (All)
     * or walks runs: runs already uppercase use the current size and the others 0.72 of it, e.g.
     * 20 becomes 14.4. Widths are stored at offsets relative to start.
     */
    private void measureUpperWidths(CharSequence text, float[] widths, int start, int length) {
        String upper = toUpperSameLength(text.toString());

        if (capsMode == CapsType.All) {
            paint.getTextWidths(upper, start, start + length, widths);
        }
        else {
            // Each run fits, because no run is longer than length.
            float[] charWidths = ensureUpperBuffer(length);

            int end = start + length;
            RunBreakInfo info = RunBreakFactory.create(false);
            int runStart = start, runEnd = runStart;
            while (runEnd < end) {
                runEnd = findRunEnd(upper, text, runEnd, end, info);
                if (info.matched) {
                    paint.getTextWidths(upper, runStart, runEnd, charWidths);
                    for (int c = 0; c < runEnd - runStart; c++) {
                        widths[c + runStart - start] = charWidths[c];
                    }
                }
                else {
                    // The size is restored after each run, so the next run and later calls see the
                    // original size.
                    float oldSize = paint.getTextSize();
                    paint.setTextSize(oldSize * 0.72f);

                    paint.getTextWidths(upper, runStart, runEnd, charWidths);
                    for (int c = 0; c < runEnd - runStart; c++) {
                        widths[c + runStart - start] = charWidths[c];
                    }

                    paint.setTextSize(oldSize);
                }
                runStart = runEnd;
            }
        }
    }

    /**
     * Same reuse rule as ensureWidthBuffer but for a separate array, so the caps buffer never
     * aliases the output widths.
     */
    private final float[] ensureUpperBuffer(int length) {
        return length > upperWidthBuffer.length ? new float[length] : upperWidthBuffer;
    }

    /**
     * Uppercases text so that every index still refers to the same character as in the original.
     */
    static String toUpperSameLength(String text) {
        // Uppercasing can change length, e.g. "straße" becomes "STRASSE". In that case each code
        // point is uppercased on its own, keeping the original wherever the result would change
        // its char count, which gives "STRAßE".
        String upper = text.toUpperCase();
        if (upper.length() == text.length()) {
            return upper;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length();) {
            int cp = text.codePointAt(i);
            int up = Character.toUpperCase(cp);
            if (Character.charCount(up) != Character.charCount(cp)) {
                up = cp;
            }
            sb.appendCodePoint(up);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * Caps-aware width of text from start to end.
     */
    private float measureUpperRangeWidth(CharSequence text, int start, int end) {
        return measureUpperWidth(text.subSequence(start, end).toString());
    }

    /**
     * For modes other than All, sums per-character advances over runs as measureUpperWidths does.
     * For All, it returns the ink-bounds width of the uppercased text, an integer pixel count that
     * can differ from the advance sum.
     */
    private float measureUpperWidth(String text) {
        applyScriptSize();
        Rect bounds = new Rect();

        int length = text.length();

        String upper = toUpperSameLength(text);

        if (capsMode != CapsType.All) {
            RunBreakInfo info = RunBreakFactory.create(false);
            int runStart = 0, runEnd = 0;
            float totalWidth = 0f;

            float[] charWidths = ensureUpperBuffer(length - 0);
            while (runEnd < length) {
                runEnd = findRunEnd(upper, text, runEnd, length, info);
                if (info.matched) {
                    paint.getTextBounds(upper, runStart, runEnd, bounds);

                    int charsMeasured = runEnd - runStart;
                    paint.getTextWidths(upper, runStart, runStart + charsMeasured, charWidths);
                    float w = 0f;
                    for (int c = 0; c < charsMeasured; c++) {
                        w += charWidths[c];
                    }
                    totalWidth += w;
                }
                else {
                    float oldSize = paint.getTextSize();
                    paint.setTextSize(oldSize * 0.72f);

                    int charsMeasured = runEnd - runStart;
                    paint.getTextWidths(upper, runStart, runStart + charsMeasured, charWidths);
                    float w = 0f;
                    for (int c = 0; c < charsMeasured; c++) {
                        w += charWidths[c];
                    }
                    totalWidth += w;

                    paint.setTextSize(oldSize);
                }
                runStart = runEnd;
            }
            return totalWidth;
        }
        else {
            paint.getTextBounds(upper, 0, length, bounds);
            return bounds.width();
        }
    }

    /**
     * Ensure the reusable width buffer is large enough.
     */
    private final float[] ensureWidthBuffer(int length) {
        return length > widthBuffer.length ? new float[length] : widthBuffer;
    }

    /**
     * Sums per-character advances at script size; null and empty text give 0.
     */
    public float measureWidth(CharSequence text) {
        if (text != null) {
            applyScriptSize();

            int length = text.length();
            // The buffer may hold data from earlier calls; only the first length entries are read.
            float[] widths = ensureWidthBuffer(length);
            measureWidths(text, widths, 0, length);
            float sum = 0f;
            for (int i = 0; i < length; i++) {
                sum += widths[i];
            }
            return sum;
        }
        else {
            return 0f;
        }
    }

    /**
     * Same as measureWidth over startIndex to endIndex, with widths stored from index 0 of the
     * buffer.
     */
    public float measureWidthRange(CharSequence text, int startIndex, int endIndex) {
        if (text != null) {
            applyScriptSize();

            int length = endIndex - startIndex;
            float[] widths = ensureWidthBuffer(length);
            measureWidths(text, widths, startIndex, length);
            float sum = 0f;
            for (int i = 0; i < length; i++) {
                sum += widths[i];
            }
            return sum;
        }
        else {
            return 0f;
        }
    }

    /**
     * Uses the base size, so a script scale does not change line spacing.
     */
    public float getFontSpacing() {
        applyBaseSize();
        return paint.getFontSpacing();
    }

    /**
     * Measures the height of 'a' at script size and caches it. If that height is not positive, it
     * falls back to 0.57 of the ascent, e.g. ascent -20 gives 11.4. Font, style and script-size
     * changes clear the cache.
     */
    public float getXHeight() {
        applyScriptSize();

        float currentAscent = cachedScriptAscent;
        if (currentAscent < 0f) {
            Rect r = new Rect();
            paint.getTextBounds(probeChars, 0, 1, r);
            currentAscent = -r.top;
            if (-r.top > 0f) {
                cachedScriptAscent = currentAscent;
            }
            else {
                currentAscent = paint.getFontMetrics().ascent * -0.57f;
                cachedScriptAscent = currentAscent;
            }
        }

        return currentAscent;
    }

    /**
     * Returns the integer ink-bounds width of the range at script size rather than an advance sum,
     * so it can differ from measureWidthRange; caps modes go through measureUpperRangeWidth.
     */
    public float measureSubSequenceWidth(CharSequence text, int startIndex, int endIndex) {
        if (text != null) {
            if (capsMode == CapsType.None) {
                applyScriptSize();

                Rect bounds = new Rect();
                String sub = text.subSequence(startIndex, endIndex).toString();
                paint.getTextBounds(sub, 0, endIndex - startIndex, bounds);
                return bounds.width();
            }
            else {
                return measureUpperRangeWidth(text, startIndex, endIndex);
            }
        }
        else {
            return 0f;
        }
    }

    /**
     * Like measureSubSequenceWidth, but over a whole string.
     */
    public float measureStringWidth(String text) {
        if (text != null) {
            if (capsMode == CapsType.None) {
                applyScriptSize();
                Rect bounds = new Rect();
                int length = text.length();
                paint.getTextBounds(text, 0, length, bounds);

                return bounds.width();
            }
            else {
                return measureUpperWidth(text);
            }
        }
        else {
            return 0f;
        }
    }

    /**
     * Sets the current font name.
     *
     * @param text
     *            The new font name.
     */
    public void setFontName(String text) {
        // null falls back to the constructor's default font.
        if (text == null) {
            text = "Times New Roman";
        }

        // Bit 1 is set only on an actual change, so repeated calls cost nothing at the next flush.
        if (fontName.compareTo(text) != 0) {
            dirtyFlags |= 1;
            fontName = text;
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int col) {
        if (color != col) {
            dirtyFlags |= 8;
            color = col;
        }
    }

    public void setTextSize(float textSize) {
        if (this.textSize != textSize) {
            dirtyFlags |= 4;
            this.textSize = textSize;
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setBold(boolean value) {
        if (bold != value) {
            dirtyFlags |= 2;
            bold = value;
        }
    }

    public boolean isBold() {
        return bold;
    }

    public void setItalic(boolean value) {
        if (italic != value) {
            dirtyFlags |= 2;
            italic = value;
        }
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Caps mode shares the style bit, so changing it also forces a typeface reload on the next
     * flush.
     */
    public void setCapsMode(CapsType value) {
        if (capsMode != value) {
            dirtyFlags |= 2;
            capsMode = value;
        }
    }

    public CapsType getCapsMode() {
        return capsMode;
    }

    public boolean isCapsEnabled() {
        return capsMode != CapsType.None;
    }

    /**
     * Marks size dirty, so the next flush resets the paint to textSize before any script size is
     * applied.
     */
    public void setScriptScale(double value) {
        if (scriptScale != value) {
            dirtyFlags |= 4;
            scriptScale = value;
        }
    }

    public double getScriptScale() {
        return scriptScale;
    }

    /**
     * Bit tests for the four flags that the setters accumulate.
     */
    private boolean hasFontChange() {
        return (dirtyFlags & 1) == 1;
    }

    private boolean hasStyleChange() {
        return (dirtyFlags & 2) == 2;
    }

    private boolean hasSizeChange() {
        return (dirtyFlags & 4) == 4;
    }

    private boolean hasColorChange() {
        return (dirtyFlags & 8) == 8;
    }

    public void setEffectType(LineDashType value) {
        effectType = value;
    }

    public LineDashType getEffectType() {
        return effectType;
    }

    public void setHighlightColor(int value) {
        highlightColor = value;
    }

    public void setStrikeMode(StrikeType value) {
        strikeMode = value;
    }

    public StrikeType getStrikeMode() {
        return strikeMode;
    }
}
