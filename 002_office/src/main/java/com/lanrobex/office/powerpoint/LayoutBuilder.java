package com.lanrobex.office.powerpoint;

/**
 * Lays a text body out in lines of the given width, paragraph by paragraph, into a rope.
 */
public class LayoutBuilder {
	private final TextMetrics2 metrics;
	private final TextSource source;
	private int width;

	public LayoutBuilder(TextMetrics2 metrics, TextSource source) {
		this.metrics = metrics;
		this.source = source;
	}

	/**
	 * The width in pixels that the lines may take.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Appends the lines of every paragraph of the text to the rope.
	 */
	public void build(TextRope rope, ThemeColorProvider colors, StyleHierarchy styles) {
		TextLayouter layouter = new TextLayouter(metrics);
		int position = 0;
		int length;
		while ((length = source.getRunLength(position, ParagraphTarget.ParagraphProperties)) > 0) {
			layouter.layout(rope, colors, styles, source, 0, position, length, width);
			position += length;
		}
	}
}
