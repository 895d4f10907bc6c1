package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Draws laid-out text (a rope of lines made by TextLayouter) onto a canvas: each line placed by
 * its paragraph's margins, indent and alignment inside the bounds, its list marker, and its runs
 * in their fonts, sizes and colours, with underline and strike-through.
 */
public abstract class BorderRendererBase {
	protected IntRect bounds;
	protected TextMetrics2 textMetrics;
	protected LayoutNode table;
	protected TextSource textSource;
	protected ThemeColorProvider themeColors;
	protected StyleHierarchy styles;
	protected Canvas canvas;
	protected LayoutNode currentNode;

	protected BorderRendererBase(IntRect bounds, TextMetrics2 textMetrics, LayoutNode layout,
			TextSource textSource, ThemeColorProvider themeColors, StyleHierarchy styles) {
		this.bounds = bounds;
		this.textMetrics = textMetrics;
		this.table = layout;
		this.textSource = textSource;
		this.themeColors = themeColors;
		this.styles = styles;
	}

	/**
	 * Draws the text of the table cell last set as currentNode, whose box the bounds hold, inside
	 * the cell's margins; position is where the cell's text starts.
	 */
	protected void drawNodeText(int x, int y, int position, Canvas canvas) {
		TextLayoutNode cell = (TextLayoutNode) currentNode;
		drawLines(cell, position, 0, x + cell.getLeftMargin(), y + cell.getTopMargin(),
				bounds.getWidth() - cell.getLeftMargin() - cell.getRightMargin(), canvas);
	}

	/**
	 * Draws the lines of the layout from the one that holds startOffset, the first line's top at
	 * y, within a text area that starts at x and is width wide. The layout's offsets count from
	 * the text position base.
	 */
	protected void drawLines(LayoutNode layout, int base, int startOffset, float x, float y, float width,
			Canvas canvas) {
		Paragraph2 paragraph = new Paragraph2(styles);
		SpanStyle2 span = new SpanStyle2(styles);
		TextMeasurer state = textMetrics.getTextState();
		LayoutIterator lines = layout.listIterator(startOffset);
		float top = y;
		while (lines.hasNext()) {
			TextMetrics line = (TextMetrics) lines.nextElement();
			int position = base + lines.currentIndex();
			paragraph.load(textSource, position);
			boolean firstLine = paragraph.startsAt(position);
			LineSpacing indents = new LineSpacing(paragraph);
			float baseline = top + line.getBaselineOffset();
			ListItemInfo item = line.getListItemInfo();
			if (item != null) {
				paragraph.fillBulletInfo(textMetrics, themeColors);
				String label = ListItemMetrics.getLabel(item, paragraph);
				float labelWidth = state.measureWidth(label);
				indents.setExplicitSpacing(Integer.valueOf(textMetrics.roundToInt(labelWidth)));
				float labelX = x + textMetrics.getAdvance(paragraph.getLeftMargin() + paragraph.getIndent());
				canvas.drawText(label, Math.max(x, labelX), baseline, state.getPaint());
			}
			float offset;
			float available;
			if (firstLine) {
				offset = indents.getTopOffset(textMetrics);
				available = indents.alignTop(width, textMetrics);
			} else {
				offset = indents.getBottomOffset(textMetrics);
				available = indents.alignBottom(width, textMetrics);
			}
			TextAlignment alignment = paragraph.getAlignment();
			float shift = 0;
			if (alignment == TextAlignment.Center) {
				shift = (available - line.getWidth()) / 2;
			} else if (alignment == TextAlignment.Right) {
				shift = available - line.getWidth();
			}
			float cx = x + offset + Math.max(0, shift);
			int end = position + line.getLengthWithoutSpaces();
			for (int run = position; run < end;) {
				span.setSpan(textSource, paragraph, run);
				int runEnd = Math.min(span.getSpanEnd() + 1, end);
				if (span.getUnderline() != TextBreakType.Br) {
					span.applyStyle(textMetrics, themeColors);
					cx = drawRun(canvas, textSource.subText(run, runEnd), span, paragraph, cx, x, baseline);
				}
				run = runEnd;
			}
			top += line.getHeight();
		}
	}

	/**
	 * Draws one run, which the text state is set up for, tab by tab; returns the x after it.
	 */
	private float drawRun(Canvas canvas, CharSequence text, SpanStyle2 span, Paragraph2 paragraph, float cx,
			float left, float baseline) {
		TextMeasurer state = textMetrics.getTextState();
		float start = cx;
		int from = 0;
		final int length = text.length();
		for (int i = 0; i <= length; i++) {
			if (i == length || text.charAt(i) == '\t') {
				if (i > from) {
					cx += drawSegment(canvas, state, text.subSequence(from, i), cx, baseline);
				}
				if (i < length) {
					cx += paragraph.findBreakOffset(cx - left, textMetrics);
				}
				from = i + 1;
			}
		}
		drawDecorations(canvas, state, span, start, cx, baseline);
		return cx;
	}

	/**
	 * Draws text without tabs at the state's font; capitals and small capitals are drawn in upper
	 * case, small capitals of lower-case letters at 72% of the size, as TextMeasurer measures them.
	 */
	private float drawSegment(Canvas canvas, TextMeasurer state, CharSequence text, float cx, float baseline) {
		float width = state.measureWidth(text);
		TextPaint paint = state.getPaint();
		double script = state.getScriptScale();
		float y = baseline - (float) (script * state.getTextSize());
		String plain = text.toString();
		if (state.getCapsMode() == CapsType.None) {
			canvas.drawText(plain, cx, y, paint);
		} else {
			String upper = TextMeasurer.toUpperSameLength(plain);
			if (state.getCapsMode() == CapsType.All) {
				canvas.drawText(upper, cx, y, paint);
			} else {
				RunBreakInfo info = RunBreakFactory.create(false);
				float x = cx;
				for (int runStart = 0, runEnd; runStart < upper.length(); runStart = runEnd) {
					runEnd = state.findRunEnd(upper, plain, runStart, upper.length(), info);
					float size = paint.getTextSize();
					if (!info.matched) {
						paint.setTextSize(size * 0.72f);
					}
					canvas.drawText(upper, runStart, runEnd, x, y, paint);
					x += paint.measureText(upper, runStart, runEnd);
					paint.setTextSize(size);
				}
			}
		}
		return width;
	}

	private void drawDecorations(Canvas canvas, TextMeasurer state, SpanStyle2 span, float from, float to,
			float baseline) {
		if (to <= from) {
			return;
		}
		float size = state.getTextSize();
		Paint line = new Paint();
		line.setAntiAlias(true);
		line.setStrokeWidth(Math.max(1f, size / 18f));
		if (state.getEffectType() != LineDashType.NONE) {
			line.setColor(span.getTextColor(themeColors));
			float y = baseline + state.getDescent() / 2;
			canvas.drawLine(from, y, to, y, line);
			if (state.getEffectType() == LineDashType.DOUBLE) {
				y += line.getStrokeWidth() * 2;
				canvas.drawLine(from, y, to, y, line);
			}
		}
		if (state.getStrikeMode() != StrikeType.None) {
			line.setColor(state.getColor());
			float y = baseline - state.getXHeight() / 2;
			if (state.getStrikeMode() == StrikeType.Double) {
				canvas.drawLine(from, y - line.getStrokeWidth(), to, y - line.getStrokeWidth(), line);
				y += line.getStrokeWidth();
			}
			canvas.drawLine(from, y, to, y, line);
		}
	}
}
