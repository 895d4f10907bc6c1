package com.lanrobex.office.powerpoint;

/**
 * The vertical spacing of a paragraph's lines: the line spacing (entry 212), the space before
 * (213) and the space after (214). Each is either a share of the line (type 1, 100000 = 100%),
 * hundredths of a point (type 3) or EMU (type 2).
 */
public class ParagraphSpacing {
	private final int lineType;
	private final int lineValue;
	private final int beforeType;
	private final int beforeValue;
	private final int afterType;
	private final int afterValue;

	/**
	 * The paragraph must be loaded; its values are read once here.
	 */
	public ParagraphSpacing(Paragraph2 paragraph) {
		lineType = paragraph.getLineSpacingType();
		lineValue = paragraph.getLineSpacingValue();
		beforeType = paragraph.getSpaceBeforeType();
		beforeValue = paragraph.getSpaceBeforeValue();
		afterType = paragraph.getSpaceAfterType();
		afterValue = paragraph.getSpaceAfterValue();
	}

	/**
	 * The distance from one baseline to the next for a line whose glyphs are glyphHeight high.
	 */
	public float computeLineSpacing(float glyphHeight, TextMetrics2 metrics) {
		return toPixels(lineType, lineValue, glyphHeight, metrics);
	}

	public float computeSpaceBefore(float lineSpacing, TextMetrics2 metrics) {
		return toPixels(beforeType, beforeValue, lineSpacing, metrics);
	}

	public float computeSpaceAfter(float lineSpacing, TextMetrics2 metrics) {
		return toPixels(afterType, afterValue, lineSpacing, metrics);
	}

	/**
	 * A share is taken of the given line height, e.g. 150000 of 20 pixels gives 30.
	 */
	private static float toPixels(int type, int value, float line, TextMetrics2 metrics) {
		switch (type) {
		case 1:
			return line * value / 100000f;
		case 2:
			return metrics.getAdvance(value);
		default:
			return metrics.getWidth(value);
		}
	}
}
