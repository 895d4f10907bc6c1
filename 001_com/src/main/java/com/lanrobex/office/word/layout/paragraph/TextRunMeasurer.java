/*
 * Measures a character range of the layout text into parallel per-character arrays: characters,
 * widths, break and whitespace flags, run properties and metrics, all indexed from the range
 * start. measure walks the range run by run. It styles the paint from each run and measures that
 * run's characters in one batch, then per-character rules set flags and replace widths for
 * newlines, tabs, image-sized runs, capitals and shapes. isBreakAt and isClosingPunctuation read
 * arrays filled by measure, so they only work after it. The getters return the arrays themselves,
 * and the next measure call replaces them.
 */
package com.lanrobex.office.word.layout.paragraph;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TextRunMeasurer {

	/**
	 * When set, its size replaces the shape's own width for TopAndBottom shapes.
	 */
	private Block scale;

	/**
	 * Rounds up to the next multiple of 30 strictly above x: 0 gives 30, 45 gives 60 and 60 gives
	 * 90.
	 */
	public static float roundToTabStop(float x) {
		return 30 * (int) ((x + 30) / 30);
	}

	int start;
	int length;

	char[] chars;
	float[] widths;

	boolean[] breakAfter;
	boolean[] whitespace;

	TextMetrics[] charFormats;
	RunProperties[] runs;

	List<WrapObject> anchors = new ArrayList<WrapObject>();

	private final DrawPaint paint = new DrawPaint();

	public char[] getChars() {
		return chars;
	}

	public float[] getWidths() {
		return widths;
	}

	public boolean[] getBreakAfter() {
		return breakAfter;
	}

	public boolean[] getWhitespace() {
		return whitespace;
	}

	public RunProperties[] getRuns() {
		return runs;
	}

	public TextMetrics[] getCharFormats() {
		return charFormats;
	}

	public List<WrapObject> getAnchors() {
		return anchors;
	}

	public void measure(LayoutContext layout, ImageLoader img,
			int start, int end) {
		this.start = start;
		length = end - start;

		// Initialize arrays
		chars = new char[length];
		breakAfter = new boolean[length];
		whitespace = new boolean[length];
		widths = new float[length];

		charFormats = new TextMetrics[length];
		runs = new RunProperties[length];

		// clear anchorList
		anchors.clear();

		// The text is copied once; loop positions are absolute, so every array index subtracts
		// start.
		TextUtils.getChars(layout.getText(start, end), 0, length, chars,
				0);

		float[] buf = new float[length];

		for (int pos = start; pos < end;) {
			// Get CharacterInfo info for current pos
			RunProperties run = runs[pos - start];
			if (null == run) {
				runs[pos - start] = run = layout.getCharacterInfo(pos);
			}

			// Measure run
			int p2 = Math.min(run.getEnd(), end);
			run.applyStyle(layout, paint);
			final TextMetrics metrics = TextMetrics.measure(paint);

			int p1 = pos - this.start;
			int count = p2 - pos;

			// Each run covers the stretch up to the smaller of its end and the range end. Batch
			// widths come from the paint styled for that run and are then overridden per character
			// wherever a rule below applies.
			paint.getTextWidths(this.chars, p1, count, buf);
			System.arraycopy(buf, 0, widths, p1, count);

			// Per-character flags and special widths
			for (; pos < p2; pos++) {
				int i = pos - start;
				char ch = chars[i];
				whitespace[i] = isWhitespaceAt(pos) || ch == '\n' || run.isStruck();
				// Every character in a boxed, struck, underlined, dirty or rtl run allows a break
				// after it.
				breakAfter[i] = isBreakAt(pos, end) || (run.isBoxed()) || run.isStruck() ||
						run.isUnderlined() || run.isDirty() || run.isRtl();
				runs[i] = run;
				charFormats[i] = metrics;
				// Newlines and boxed runs get zero width, and a tab always gets 30 (roundToTabStop
				// of zero), whatever its x position.
				if (ch == '\n' || run.isBoxed())
					widths[i] = 0;
				else if (ch == '\t')
					widths[i] = roundToTabStop(0);
				else if (run.isStruck() || run.isUnderlined()) {
					String separator = run.getSeparator();
					float w = paint.measureText(separator, 0, separator.length());
					widths[i] = w;
				} else if (run.isDirty()) {
					// The image size is read once and cached on the run as its range. Both sides
					// are clamped to at least 1, and the height replaces this character's metrics.
					if (!run.hasRange()) {
						ImageSource imgRes = layout.getImageSource(run.getHighlightDefault());
						Rect outSize = new Rect();
						img.readImageSize(imgRes, outSize);
						run.setRange(outSize.width(), outSize.height());
					}
					int w = Math.max(1, run.getRangeStart());
					int h = Math.max(1, run.getRangeEnd());
					charFormats[i] = TextMetrics.ofUniform(h);
					widths[i] = w;
				} else if (run.isAllCaps() || run.isSmallCaps()) {
					// The uppercased character is written back into chars, so getChars returns the
					// capital.
					this.chars[i] = Character.toUpperCase(ch);
					float w = paint.measureText(this.chars, i, 1);
					widths[i] = w;
				} else if (run.isRtl()) {

					final Shape drawing = layout.getDocument().getShape(run.getGroupId());
					ShapeGeometry shapeGeo = drawing.getBoundingBox();

					ShapeAroundType anchorType = drawing.getAroundType();
					// Around types not listed below get zero width and zero-size metrics.
					switch (anchorType) {
					case Inline:
					case Square:
					case Tight:
					case Through:
						charFormats[i] = TextMetrics.fromSize((int) shapeGeo.height);
						widths[i] = shapeGeo.width;
						break;
					case TopAndBottom:
						charFormats[i] = TextMetrics.fromSize((int) shapeGeo.height);
						if (scale != null) {
							widths[i] = scale.getSize();
						} else {
							widths[i] = shapeGeo.width;
						}
						break;
					case LineInTextBelow:
					case FloatOverText:
						charFormats[i] = TextMetrics.fromSize((int) shapeGeo.height);
						widths[i] = shapeGeo.width;
						break;
					default:
						charFormats[i] = TextMetrics.fromSize(0);
						widths[i] = 0;
						break;
					}
				}
			}

		}

	}

	private boolean isWhitespaceAt(int i) {
		char ch = chars[i - start];
		return ch == ' ' || ch == '\t';
	}

	/**
	 * Below the 0x2e80 threshold, a break follows a space, a tab, a newline, or a slash not
	 * followed by a digit (so "1/2" stays together). It also follows any character whose next
	 * character is at or above the threshold. Above the threshold, a break follows when the next
	 * character is a letter or digit below it, or when both characters pass isBreakChar.
	 */
	private boolean isBreakAt(int i, int end) {
		char[] chars = this.chars;
		char ch = chars[i - start];
		if (ch < 0x2e80)
			return ch == ' ' || ch == '\t' || ch == '\n'
					|| (ch == '/' && (i + 1 >= end || !Character.isDigit(chars[i + 1 - start]))) || // '/'
					(i + 1 < end && chars[i + 1 - start] >= 0x2e80);
		else
			return (i + 1 < end && (chars[i + 1 - start] < 0x2e80 && Character.isLetterOrDigit(chars[i + 1 - start]))) ||
					(isBreakChar(ch, true) && i + 1 < end && isBreakChar(chars[i + 1 - start], false));
	}

	// CJK characters; small kana and iteration marks may not start a line
	public static final boolean isBreakChar(char ch, boolean prev) {
		// With prev true the character ends a pair, so the exclusion list only applies to the
		// character that follows.
		return (ch >= 0x2e80 && ch <= 0x2fff) || ch == 0x3000
				|| (ch >= 0x3040 && ch <= 0x309f &&
				!(!prev && (ch == 0x3041 || ch == 0x3043 || ch == 0x3045 || ch == 0x3047 || ch == 0x3049 ||
						ch == 0x3063 || ch == 0x3083 || ch == 0x3085 || ch == 0x3087 || ch == 0x308e ||
						ch == 0x3095 || ch == 0x3096 || (ch >= 0x309b && ch <= 0x309e))))
						|| (ch >= 0x30a0 && ch <= 0x30ff
								&& !(!prev && (ch == 0x30a0 || ch == 0x30a1 || ch == 0x30a3 || ch == 0x30a5 || ch == 0x30a7 || ch == 0x30a9 ||
										ch == 0x30c3 || ch == 0x30e3 || ch == 0x30e5 || ch == 0x30e7 || ch == 0x30ee ||
										ch == 0x30f5 || ch == 0x30f6 || ch == 0x30fb || ch == 0x30fc || ch >= 0x30fd && ch <= 0x30fe)))
										|| (ch >= 0x3400 && ch <= 0x4db5)
										|| (ch >= 0x4e00 && ch <= 0x9fbb)
										|| (ch >= 0xf900 && ch <= 0xfad9)
										|| (ch >= 0xa000 && ch <= 0xa48f)
										|| (ch >= 0xa490 && ch <= 0xa4cf) || (ch >= 0xfe62 && ch <= 0xfe66)
										|| (ch >= 0xff10 && ch <= 0xff19);
	}

	public boolean isClosingPunctuation(int i) {
		// i is an absolute position, and a set breakAfter flag counts as a match before the
		// character set is searched.
		return breakAfter[i - start]
				|| "!%),.:;<>?]}\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9+-\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u3000\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5".indexOf(chars[i
				- start]) != -1;
	}

	public void setScale(Block scale) {
		this.scale = scale;
	}
}
