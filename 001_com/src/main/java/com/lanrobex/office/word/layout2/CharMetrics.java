/*
 * Measures a range of the content into parallel per-character arrays of characters, widths,
 * break-before and break-after flags, run styles and vertical metrics, each indexed by position
 * minus start. measure fills every array in one pass, run by run, and then overrides widths and
 * break flags for newlines, tabs and specially flagged runs. The break helpers read chars and
 * start, so they only answer for positions inside the last measured range.
 */
package com.lanrobex.office.word.layout2;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.layout.LayoutPaint;
import com.lanrobex.office.word.view.ImageLoader;

public class CharMetrics {

	public static final char NEWLINE = '\n';
	static final char IMAGE_CHAR = '\uE002';
	public static final char TAB = '\t';
	private static final char CJK_START = '\u2E80';
	private static final char SPACE = ' ';
	private static final char SLASH = '/';
	private static final String NO_LINE_START = "!%),.:;<>?]}"
			+ "\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9+-\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u3000\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e"
			+ "\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0"
			+ "$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5";
	/**
	 * Grid step for snapToGrid; a tab is measured as exactly one step.
	 */
	private static final int GRID = 30;

	int start;
	int length;
	char[] chars;
	boolean[] breakAfter;
	boolean[] breakBefore;
	float[] widths;
	TextMetrics[] styles;
	TextStyle[] runs;
	/**
	 * Shared by all runs: each run's style is applied to it before its widths are read.
	 */
	private final LayoutPaint paint = new LayoutPaint();

	/**
	 * Rounds to the next multiple of GRID strictly above the width, so an exact multiple still
	 * gains a step: 0 gives 30, 30 gives 60, and 45 gives (75/30 = 2.5, truncated to 2) 60.
	 */
	public static float snapToGrid(float width) {
		return ((int) ((GRID + width) / GRID)) * GRID;
	}

	public char[] getChars() {
		return chars;
	}

	public float[] getWidths() {
		return widths;
	}

	public boolean[] getBreakAfter() {
		return breakAfter;
	}

	public boolean[] getBreakBefore() {
		return breakBefore;
	}

	public TextStyle[] getRuns() {
		return runs;
	}

	public TextMetrics[] getStyles() {
		return styles;
	}

	/**
	 * Each outer pass fetches the run at cp, clips its end to end, measures that whole slice in
	 * one call, and the inner loop then moves cp to the run's end, where the next run is fetched.
	 */
	public void measure(ContentSource content, ImageLoader loader, int start, int end) {
		this.start = start;
		this.length = end - start;
		chars = new char[length];
		breakAfter = new boolean[length];
		breakBefore = new boolean[length];
		widths = new float[length];
		styles = new TextMetrics[length];
		runs = new TextStyle[length];
		CharSequence text = content.getTextRange(start, end);
		TextUtils.getChars(text, 0, length, chars, 0);

		float[] tmpWidths = new float[length];

		for (int cp = start; cp < end;) {

			TextStyle props = runs[cp - start];
			if (props == null) {
				props = content.getRunProperties(cp);
				runs[cp - start] = props;
			}
			int runEnd = Math.min(props.getEnd(), end);
			props.applyToPaint(content, paint);
			TextMetrics metrics = TextMetrics.measure(paint);
			int runLength = runEnd - cp;
			// getTextWidths writes from index 0 of its output array, so widths are copied into
			// place afterwards.
			paint.getTextWidths(chars, cp - this.start, runLength, tmpWidths);
			System.arraycopy(tmpWidths, 0, widths, cp - this.start, runLength);

			for (; cp < runEnd; cp++) {
				char ch = chars[cp - start];
				breakBefore[cp - start] = isSpace(cp) || ch == NEWLINE || props.hasSuperOrSubscript();
				// Any character of a run with strikethrough, super/subscript, emphasis or colour
				// flag set allows a break after it, so such runs may split anywhere.
				breakAfter[cp - start] = canBreakAfter(cp, end) || props.hasStrikethrough()
						|| props.hasSuperOrSubscript() || props.hasEmphasisFlags() || props.isColorSet();

				runs[cp - start] = props;
				styles[cp - start] = metrics;

				if (ch == NEWLINE || props.hasStrikethrough()) {
					widths[cp - start] = 0f;
				} else if (ch == TAB) {
					widths[cp - start] = snapToGrid(0f);
				} else if (props.hasSuperOrSubscript() || props.hasEmphasisFlags()) {
					String text2 = props.getFontName();
					float tmp = paint.measureText(text2, 0, text2.length());
					widths[cp - start] = tmp;
				} else if (props.isColorSet()) {
					// Colour-flagged runs are measured as images; their decoded bounds are cached
					// on the style through setRange, and the character's vertical metrics become
					// uniform at the image height.
					if (!props.hasRange()) {
						ImageSource is = content.getImage(props.getScale());
						Rect bounds = new Rect();
						loader.decodeBounds(is, bounds);
						props.setRange(bounds.width(), bounds.height());
					}
					int imgWidth = props.getRangeStart();
					int imgHeight = props.getRangeEnd();
					styles[cp - start] = TextMetrics.uniform(imgHeight);
					widths[cp - start] = imgWidth;
				} else {
					if (props.isHidden() || props.isDoubleStrike()) {
						// The upper-cased character replaces the original in chars, so callers see
						// it, and is measured again.
						char tmp = Character.toUpperCase(ch);
						chars[cp - start] = tmp;
						widths[cp - start] = paint.measureText(chars, cp - start, 1);
					}
				}

			}
		}
	}

	private boolean isSpace(int cp) {
		char ch = chars[cp - start];
		return ch == SPACE || ch == TAB;
	}

	/**
	 * Below CJK_START a break follows a space, tab or newline, a slash that ends the range or has
	 * no digit after it ("1/2" stays whole, "and/or" may split), or any character followed by one
	 * at or above CJK_START. At or above CJK_START it needs a following letter or digit below
	 * CJK_START, or a pair allowed by isLineBreakable.
	 */
	private boolean canBreakAfter(int cp, int end) {
		char tmp = chars[cp - start];
		if (tmp < CJK_START) {
			return tmp == SPACE
					|| tmp == TAB
					|| tmp == NEWLINE
					|| (tmp == SLASH && (cp + 1 >= end || !Character.isDigit(chars[cp + 1 - start])))
					|| (cp + 1 < end && chars[cp + 1 - start] >= CJK_START);
		}
		return (cp + 1 < end && chars[cp + 1 - start] < CJK_START && Character.isLetterOrDigit(chars[cp + 1 - start]))
				|| (isLineBreakable(tmp, true) && cp + 1 < end && isLineBreakable(chars[cp + 1 - start], false));
	}

	/**
	 * asteriod true asks whether ch may end a line, false whether it may start one; only the
	 * second excludes the listed small kana, sound marks, iteration marks and prolonged sound
	 * mark.
	 */
	public static final boolean isLineBreakable(char ch, boolean asteriod) {
		if ((ch >= '\u2E80' && ch <= '\u2FFF') || ch == '\u3000' /* space */) {
			return true;
		}
		if (ch >= '\u3040' && ch <= '\u309F') {
			// Hiragana
			if (!asteriod) {
				switch (ch) {
				case '\u3041':// ぁ
				case '\u3043':// ぃ
				case '\u3045':// ぅ
				case '\u3047':// ぇ
				case '\u3049':// ぉ
				case '\u3063':// っ
				case '\u3083':// ゃ
				case '\u3085':// ゅ
				case '\u3087':// ょ
				case '\u308E':// ゎ
				case '\u3095':// ゕ
				case '\u3096':// ゖ
				case '\u309B':// ゛
				case '\u309C':// ゜
				case '\u309D':// ゝ
				case '\u309E':// ゞ
					return false;
				}
			}
			return true;
		} else if (ch >= '\u30A0' && ch <= '\u30FF') {
			// Katakana
			if (!asteriod) {
				switch (ch) {
				case '\u30A0':// ゠
				case '\u30A1':// ァ
				case '\u30A3':// ィ
				case '\u30A5':// ゥ
				case '\u30A7':// ェ
				case '\u30A9':// ォ
				case '\u30C3':// ッ
				case '\u30E3':// ャ
				case '\u30E5':// ュ
				case '\u30E7':// ョ
				case '\u30EE':// ヮ
				case '\u30F5':// ヵ
				case '\u30F6':// ヶ
				case '\u30FB':// ・
				case '\u30FC':// ー
				case '\u30FD':// ヽ
				case '\u30FE':// ヾ
					return false;
				}
			}
			return true;
		} else if ((ch >= '\u3400' && ch <= '\u4DB5') || (ch >= '\u4E00' && ch <= '\u9FBB') // Chinese Ideograph
				|| (ch >= '\uF900' && ch <= '\uFAD9') // CJK Compatibility Ideographs
				|| (ch >= '\uA000' && ch <= '\uA48F') // Yi Syllables
				|| (ch >= '\uA490' && ch <= '\uA4CF') // Yi Radicals
				|| (ch >= '\uFE62' && ch <= '\uFE66') // Small Form Variants
				|| (ch >= '\uFF10' && ch <= '\uFF19')) {
			return true;
		}
		return false;
	}

	public boolean isLineStartForbidden(int cp) {
		return breakAfter[cp - start] || NO_LINE_START.indexOf(chars[cp - start]) != -1;
	}

}
