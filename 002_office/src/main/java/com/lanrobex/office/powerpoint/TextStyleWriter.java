package com.lanrobex.office.powerpoint;

/**
 * Writes parsed DrawingML text properties into the slide engine's registries: a paragraph's or list
 * level's properties (a:pPr, a:lvlNpPr) into a ShapeAttributeRegistry, and run properties (a:rPr,
 * a:defRPr, a:endParaRPr) into a PresentationRecordRegistry. Only what the element sets is
 * written, so everything else is inherited from the level, the placeholder and the master.
 */
public class TextStyleWriter {

	/** Margin, level, indent and alignment; the default run properties go under 220. */
	public void write(ParagraphProperties3 paragraph, ShapeAttributeRegistry target) {
		if (paragraph.marginLeft != 0) {
			target.put(201, PropertyValues.of(2, paragraph.marginLeft));
		}
		if (paragraph.marginRight != 0) {
			target.put(202, PropertyValues.of(2, paragraph.marginRight));
		}
		if (paragraph.level != 0) {
			target.put(203, IntProperty2.valueOf(paragraph.level));
		}
		if (paragraph.indent != 0) {
			target.put(204, PropertyValues.of(2, paragraph.indent));
		}
		if (paragraph.align != null) {
			target.put(205, EnumValue2.of(AttributeValueParser.parseParagraphAlignment(paragraph.align)));
		}
		if (paragraph.defaultRunProps != null) {
			PresentationRecordRegistry run = new PresentationRecordRegistry();
			write(paragraph.defaultRunProps, run);
			target.put(220, ValueWrapper.of(run));
		}
	}

	/**
	 * Size (hundredths of a point) under 104, bold 105, italic 106, colour of a solid fill 107,
	 * underline 110, strike 113, the latin and east Asian typefaces 126 and 127, as the span
	 * getters read them; a theme typeface (+mj-lt, +mn-lt) is left to the theme's fonts.
	 */
	public void write(DrawingRunProps run, PresentationRecordRegistry target) {
		if (run.size != null) {
			target.put(104, PropertyValues.of(3, run.size.intValue()));
		}
		if (run.bold != null) {
			target.put(105, BoolValue.valueOf(run.bold.booleanValue()));
		}
		if (run.italic != null) {
			target.put(106, BoolValue.valueOf(run.italic.booleanValue()));
		}
		if (run.solidFill != null) {
			target.put(107, new ObjectRefMatcher(ColorValue.create(run.solidFill)));
		}
		if (run.underline != null) {
			target.put(110, EnumValue2.of(AttributeValueParser.parseLineDashType(run.underline)));
		}
		if (run.strike != null) {
			target.put(113, EnumValue2.of(AttributeValueParser.parseStrikeType(run.strike)));
		}
		if (run.latin != null && isNamed(run.latin.typeface)) {
			target.put(126, typeface(run.latin.typeface));
		}
		if (run.ea != null && isNamed(run.ea.typeface)) {
			target.put(127, typeface(run.ea.typeface));
		}
	}

	private static boolean isNamed(String typeface) {
		return typeface != null && typeface.length() > 0 && !typeface.startsWith("+");
	}

	private static ValueWrapper typeface(String name) {
		Records1700Registry font = new Records1700Registry();
		font.put(1701, StringPropertyValue.of(name));
		return new ValueWrapper(font);
	}
}
