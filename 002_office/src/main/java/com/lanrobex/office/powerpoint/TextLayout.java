package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * Lays a shape's laid-out runs (TextMetrics3, each span a run of text) out on one line, in order,
 * at the default run size scaled for the element's kind and script level, in the theme's text
 * colour; a line taller than the height it may take is drawn smaller to fit.
 */
public class TextLayout {
	private final TextMetrics3 content;
	private final TextPaint paint;
	private final float size;
	private int maxHeight = Integer.MAX_VALUE;

	public TextLayout(TextMetrics3 content, TextMetrics2 metrics, ThemeColorProvider colors, int level,
			ElementKind kind) {
		this.content = content;
		this.paint = new TextPaint(metrics.getTextState().getPaint());
		this.paint.setColor(colors.getColor(ThemeColorSlot.TextColor).resolve(colors));
		PropertyValues defaultSize = (PropertyValues) PresentationRecordRegistry.INSTANCE.get(104);
		float scale = kind == ElementKind.Bigger ? 1.4f : kind == ElementKind.SBigger ? 1.2f
				: kind == ElementKind.Sup || kind == ElementKind.Sub || kind == ElementKind.Lim ? 0.7f : 1f;
		this.size = metrics.getWidth(defaultSize.getValue()) * scale * (float) Math.pow(0.7, level);
	}

	/**
	 * The height in pixels that the line may take.
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	/**
	 * Draws the runs with the line's top left corner at x, y.
	 */
	public void draw(int x, int y, Canvas canvas) {
		paint.setTextSize(size);
		float height = paint.descent() - paint.ascent();
		if (height > maxHeight && maxHeight > 0) {
			paint.setTextSize(size * maxHeight / height);
		}
		float left = x;
		float baseline = y - paint.ascent();
		for (Object span : content.getSpans()) {
			String text = ((CharSequence) span).toString();
			canvas.drawText(text, left, baseline, paint);
			left += paint.measureText(text);
		}
	}
}
