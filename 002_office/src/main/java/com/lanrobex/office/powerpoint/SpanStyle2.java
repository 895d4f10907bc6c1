package com.lanrobex.office.powerpoint;

public class SpanStyle2 extends SpanPropertiesGetterBase {

	// Final fallback in the style lookup.
	private PresentationRecordRegistry defaultSpanProperties = PresentationRecordRegistry.INSTANCE;
	private PresentationRecordRegistry spanProperties;
	private int textOffset;
	private int spanStart;
	private int spanEnd;
	private StyleHierarchy runSource;

	public SpanStyle2(StyleHierarchy runSource) {
		this.runSource = runSource;
	}

	@Override
	protected PropertyValue findProperty(int id) {
		// Lookup order is the span's own properties, then the style hierarchy at the paragraph
		// offset, then the defaults. setSpan must run first.
		PropertyValue value = spanProperties.get(id);
		if (value == null) {
			value = this.runSource.findStyleProperty(textOffset, id);
		}
		return value == null ? defaultSpanProperties.get(id) : value;
	}

	public void setSpan(TextSource source, Paragraph2 paragraph, int offset) {
		this.spanProperties = (PresentationRecordRegistry) source.getRunAt(offset, ParagraphTarget.SpanProperties);
		// This is the paragraph's outline level, not the span's offset, so style lookups are the
		// same for every span in a paragraph.
		this.textOffset = paragraph.getLevel();
		// The end is inclusive: offset 10 and length 5 give spanEnd 14.
		this.spanEnd = source.getRunLength(offset, ParagraphTarget.SpanProperties) + offset - 1;
		this.spanStart = offset;
	}

	public int getSpanEnd() {
		return spanEnd;
	}

	public void applyStyle(TextMetrics2 textMetrics, ThemeColorProvider colors) {
		TextMeasurer textState = textMetrics.getTextState();
		// Divides by 100000, so a baseline of 30000 gives a scale of 0.3.
		textState.setScriptScale((double) (getBaseline2() / 1000.0F / 100.0F));
		textState.setBold(this.isBold2());
		textState.setCapsMode(getCapsType2());
		textState.setItalic(this.isItalic2());
		textState.setStrikeMode(getStrikeThroughType2());
		textState.setColor(getColor(colors));
		textState.setTextSize(textMetrics.getWidth(getFontSize2()));
		textState.setEffectType(getUnderlineType2());
		textState.setHighlightColor(getTextColor(colors));
		// The run's Latin typeface, which the bullet font set before it must not outlive; a run
		// with none takes the default face.
		textState.setFontName(getLatinFontName2());
	}

	public int getBaseOffset() {
		return 0;
	}

	public int getSpanStart() {
		return spanStart;
	}

	public boolean hasUnderline() {
		PropertyValue value = this.spanProperties.get(132);
		// A missing underline entry counts as no underline.
		return value == null ? false : ((EnumValue2) value).getValue() != TextBreakType.None;
	}

	public TextBreakType getUnderline() {
		PropertyValue value = this.spanProperties.get(132);
		return value == null ? TextBreakType.None : (TextBreakType) ((EnumValue2) value).getValue();
	}
}
