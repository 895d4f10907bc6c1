/*
 * Builder for StyleProperties. Chained setters record alignment, font size, bold, italic and
 * underline, and buildStyle copies all five into the object produced by the superclass build.
 * createInstance delegates to createStyle, so a subclass can supply its own instance.
 */
package com.lanrobex.office.powerpoint;

public class TextStyleBuilder extends GradientBuilder {
	private IntPropertyValue fontSize;
	private IntPropertyValue bold;
	private EnumValue2 alignment;
	private IntPropertyValue italic;
	private IntPropertyValue underline;

	public TextStyleBuilder setAlignment(final EnumValue2 alignment) {
		this.alignment = alignment;
		return this;
	}

	public TextStyleBuilder setFontSize(final IntPropertyValue fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public TextStyleBuilder setBold(final IntPropertyValue bold) {
		this.bold = bold;
		return this;
	}

	public TextStyleBuilder setItalic(IntPropertyValue italic) {
		this.italic = italic;
		return this;
	}

	public TextStyleBuilder setUnderline(IntPropertyValue underline) {
		this.underline = underline;
		return this;
	}

	@Override
	public GradientFill2 build() {
		// Overriding build means callers using only the GradientBuilder API still get the text
		// fields filled.
		return buildStyle();
	}

	public StyleProperties buildStyle() {
		// The cast needs super.build() to return the instance from createStyle. Setters that were
		// never called leave their field null in the result.
		StyleProperties style = (StyleProperties) super.build();
		style.alignment = this.alignment;
		style.fontSize = this.fontSize;
		style.bold = this.bold;
		style.italic = this.italic;
		style.underline = this.underline;
		return style;
	}

	protected StyleProperties createStyle() {
		return new StyleProperties();
	}

	@Override
	protected GradientFill2 createInstance() {
		return createStyle();
	}
}
