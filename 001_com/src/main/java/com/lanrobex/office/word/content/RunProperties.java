/*
 * Holds one text run's character formatting and its [start, end) position range, and turns that
 * formatting into paint settings for drawing. Accessors combine pairs of flags, such as boxed or
 * framed and strike or underline. Size helpers shrink superscript, subscript and small caps text.
 * applyStyle resolves the font name through the layout context and caches typefaces in a map
 * shared by all instances. It then sets size, color, fake bold and skew on the paint.
 */
package com.lanrobex.office.word.content;

import android.graphics.Color;
import android.graphics.Typeface;

import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.layout.DrawPaint;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class RunProperties extends Position {

	/**
	 * The map is shared by every run and is safe to use from several threads. Soft references let
	 * the system reclaim typefaces under memory pressure, and applyStyle then creates them again.
	 */
	private static final ConcurrentMap<String, SoftReference<Typeface>> typefaceCache = new ConcurrentHashMap<String, SoftReference<Typeface>>();

	protected int start;
	protected int end;
	protected int groupId;

	protected boolean hidden;
	protected boolean boxed;
	protected boolean framed;
	protected boolean strikethrough;
	protected boolean underlined;
	protected boolean wavyUnderline;
	protected boolean hasUnderlineFlag;
	protected boolean smallCaps;
	protected boolean allCaps;
	protected int characterSpacing;
	protected int fontSize;

	protected int emphasisMark;

	protected boolean unusedShadow;
	protected boolean unusedOutline;
	protected boolean unused;
	protected int unusedHidden;

	protected int fontNameIndex;
	protected boolean rtl;

	protected int color;

	protected int highlightColor;

	protected boolean shadow;
	protected boolean subscript;

	/**
	 * -1 in either field means no range; hasRange checks both. Values are kept in UnitConverter's
	 * raw unit.
	 */
	protected int rangeStartRaw = -1;
	protected int rangeEndRaw = -1;
	protected String separator;
	protected boolean bold;
	protected boolean italic;

	protected boolean dirty = false;
	protected boolean superscript;
	protected boolean engrave;
	protected boolean emboss;
	protected boolean outline;
	protected int underlineType;

	protected RunProperties() {
		separator = " ";
	}

	public boolean hasRange() {
		return rangeStartRaw != -1 && rangeEndRaw != -1;
	}

	public int getRangeStart() {
		return UnitConverter.emuToPixels(rangeStartRaw);
	}

	public int getRangeEnd() {
		return UnitConverter.emuToPixels(rangeEndRaw);
	}

	public int getHighlightDefault() {
		return unusedHidden;
	}

	/**
	 * Values are stored through UnitConverter; getRangeStart and getRangeEnd apply the reverse
	 * conversion when they are read.
	 */
	public void setRange(int start, int end) {
		rangeStartRaw = UnitConverter.pixelsToEmuScaled(start);
		rangeEndRaw = UnitConverter.pixelsToEmuScaled(end);
	}

	public boolean isBoxed() {
		return boxed || framed;
	}

	/**
	 * PlainTextDrawable draws the separator instead of the text when this or isUnderlined is true.
	 */
	public boolean isStruck() {
		return strikethrough || hasUnderlineFlag;
	}

	public boolean isUnderlined() {
		return underlined || wavyUnderline;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	/**
	 * Shifts both start and end by the given amount.
	 */
	@Override
	public void shift(int amt) {
		start += amt;
		end += amt;
	}

	public int getFontNameIndex() {
		return fontNameIndex;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Superscript, subscript and small caps text is drawn at a reduced size.
	 */
	public float getScaledFontSize() {

		// The size is first converted with pointsToTwips. It is then truncated to 60% for
		// superscript, 62% for subscript or 75% for small caps, checked in that order so only one
		// factor applies. For example, a converted size of 240 becomes 144 as superscript.
		int pointSize = UnitConverter.pointsToTwips(fontSize);
		if (isSuperscript())
			pointSize = (int) (pointSize * 0.60f);
		else if (isSubscript())
			pointSize = (int) (pointSize * 0.62f);
		else if (isSmallCaps())
			pointSize = (int) (pointSize * 0.75f);

		return pointSize;
	}

	/**
	 * Both offsets are fractions of the already reduced size, for example 0.44 × 144 ≈ 63.4 for
	 * the superscript case above.
	 */
	public float getSuperscriptOffset() {
		return 0.44f * getScaledFontSize();
	}
	
	public float getSubscriptOffset() {
		return 0.16f * getScaledFontSize();
	}

	public boolean isSuperscript() {
		return superscript;
	}

	public boolean isSubscript() {
		return subscript;
	}

	public boolean isEmboss() {
		return emboss;
	}

	public boolean isShadow() {
		return shadow;
	}

	public boolean isEngrave() {
		return engrave;
	}

	public boolean isOutline() {
		return outline;
	}

	public boolean isAllCaps() {
		return allCaps;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isSmallCaps() {
		return smallCaps;
	}

	public boolean isRtl() {
		return rtl;
	}

	public boolean isDirty() {
		return dirty;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Returns red for flagged runs, else the run's color.
	 */
	public int getEffectiveColor() {
		return unused || unusedShadow ? Color.RED : color;
	}

	public int getHighlightColor() {
		return highlightColor;
	}

	public int getEffectiveHighlight() {
		// Returns the fixed ARGB constant when unusedOutline is set, else the run's highlight
		// color.
		return unusedOutline ? 0xffffe4e4 : highlightColor;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean hasUnderlineType() {
		return underlineType > 0;
	}

	public int getUnderlineType() {
		return underlineType;
	}

	public String getSeparator() {
		return separator;
	}

	public int getCharacterSpacing() {
		return characterSpacing;
	}

	public int getEmphasisMark() {
		return emphasisMark;
	}

	/**
	 * unusedShadow turns emphasis on, and isDotEmphasis also reports true for it whatever
	 * emphasisMark holds.
	 */
	public boolean hasEmphasis() {
		return emphasisMark > 0 || unusedShadow;
	}
	
	public boolean isDotEmphasis() {
		return emphasisMark == 1 || unusedShadow;
	}
	
	public int getGroupId() {
		return groupId;
	}

	/**
	 * Applies this run's typeface, size, color and style to the paint.
	 * Typefaces are cached by font name.
	 */
	public void applyStyle(LayoutContext spanp, DrawPaint paint) {
			// A missing cache entry and a cleared soft reference both lead to creating the
			// typeface with style 0 and storing a new reference. If two threads miss at the same
			// time, both create one and the later put wins.
			String fontName = spanp.getFontName(fontNameIndex);
			
			SoftReference<Typeface> tfRef = typefaceCache.get(fontName);
			Typeface tf = null;
			if (tfRef != null) {
				tf = tfRef.get();
			}
			
			if (tf == null) {
				tf = Typeface.create(fontName, 0);
				typefaceCache.put(fontName, new SoftReference<Typeface>(tf));
			}
			paint.setTypeface(tf);

		// shiftSize gets the unscaled size only for shifted runs; for other runs it keeps whatever
		// value the paint already had.
		paint.shifted = superscript || subscript || smallCaps;
		if (paint.shifted) {
			paint.shiftSize = fontSize;
		}

		paint.setTextSize(getScaledFontSize());

		// A paint-level override color takes precedence over the run's effective color.
		if (paint.useOverrideColor) {
			paint.setColor(paint.overrideColor);
		} else {
			paint.setColor(getEffectiveColor());
		}

		paint.setFakeBoldText(isBold());
		// Italic is simulated with a horizontal skew of -0.25 rather than an italic typeface.
		paint.setTextSkewX(isItalic() ? -0.25f : 0);
	}
	
	@Override
	public String toString() {
		return String.format(
				getClass().getSimpleName() + "[%d, %d)", 
				start, end);
	}
}
