/*
 * Builds new ListProperties presets from a numeric style code. Each preset stores an integer under
 * id 801 and nine level definitions under consecutive ids starting at 804, one for each nesting
 * level from 0 to 8. createPreset picks a builder and the first level's parameters, and the
 * builders fill the remaining levels with fixed patterns. createLevel turns each level's
 * parameters into an LvlProperties with a nested paragraph container that holds its indents. Every
 * call allocates new ListProperties and LvlProperties objects.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.util.DisplayUnits;

public class DefaultListProperties {

	/**
	 * Codes without a case, including negative ones, fall through default into case 8 and get the
	 * parenthesized outline. The numbered codes differ only in the first level's type, align value
	 * and closing character, and codes 1, 10 and 11 differ only in the first level's text.
	 */
	public static ListProperties createPreset(int style) {
		switch (style) {
		default:
		case 8:
			return createParenthesizedNumbering();
		case 9:
			return createOutlineNumbering();
		case 0:
			return createNumberedList(0, 0, 0,
					"%1.");
		case 2:
			return createNumberedList(3,
					0, 0, "%1.");
		case 3:
			return createNumberedList(4,
					0, 0, "%1.");
		case 4:
			return createNumberedList(1, 2, 0,
					"%1.");
		case 5:
			return createNumberedList(2, 2, 0,
					"%1.");
		case 6:
			return createNumberedList(0, 0, 0,
					"%1)");
		case 7:
			return createNumberedList(4,
					0, 0, "%1)");
		case 1:
			return createSimpleList(23, 0, 0, "\u2022");
		case 10:
			return createSimpleList(23, 0, 0, "\u25e6");
		case 11:
			return createSimpleList(23, 0, 0, "\u25aa");
		}
	}

	/**
	 * Level n shows every counter from 1 to n+1 joined by dots, so level 2 uses "%1.%2.%3.". Every
	 * level uses type 0 and align 0 with no extra offset. This builder and the parenthesized one
	 * set 801 to 1, while the single-level builders set it to 0.
	 */
	private static ListProperties createOutlineNumbering() {

		ListProperties p = new ListProperties();
		p.putProperty(801, IntProperty.of(1));

		final int FIRST_LEVEL = 804;
		p.putProperty(FIRST_LEVEL,
				new LvlDefinitionProperty(createLevel(0, 0, 0, 0, 0, "%1.")));
		p.putProperty(FIRST_LEVEL + 1,
				new LvlDefinitionProperty(createLevel(1, 0, 0, 0, 0, "%1.%2.")));
		p.putProperty(FIRST_LEVEL + 2,
				new LvlDefinitionProperty(createLevel(2, 0, 0, 0, 0,
						"%1.%2.%3.")));
		p.putProperty(
				FIRST_LEVEL + 3,
				new LvlDefinitionProperty(createLevel(3, 0, 0, 0, 0,
						"%1.%2.%3.%4.")));
		p.putProperty(
				FIRST_LEVEL + 4,
				new LvlDefinitionProperty(createLevel(4, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.")));
		p.putProperty(
				FIRST_LEVEL + 5,
				new LvlDefinitionProperty(createLevel(5, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.")));
		p.putProperty(
				FIRST_LEVEL + 6,
				new LvlDefinitionProperty(createLevel(6, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.%7.")));
		p.putProperty(
				FIRST_LEVEL + 7,
				new LvlDefinitionProperty(createLevel(7, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.%7.%8.")));
		p.putProperty(
				FIRST_LEVEL + 8,
				new LvlDefinitionProperty(createLevel(8, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.%7.%8.%9.")));

		return p;
	}

	/**
	 * Runs through three groups of three levels: a closing ")" for levels 0-2, enclosing
	 * parentheses for 3-5 and a trailing "." for 6-8. The type/align pattern (0,0), (4,0), (2,2)
	 * repeats inside each group, and each level shows only its own counter.
	 */
	private static ListProperties createParenthesizedNumbering() {

		ListProperties p = new ListProperties();
		p.putProperty(801, IntProperty.of(1));

		final int FIRST_LEVEL = 804;
		p.putProperty(FIRST_LEVEL,
				new LvlDefinitionProperty(createLevel(0, 0, 0, 0, 0, "%1)")));
		p.putProperty(FIRST_LEVEL + 1,
				new LvlDefinitionProperty(createLevel(1, 4, 0, 0, 0, "%2)")));
		p.putProperty(FIRST_LEVEL + 2,
				new LvlDefinitionProperty(createLevel(2, 2, 2, 0, 0, "%3)")));
		p.putProperty(FIRST_LEVEL + 3,
				new LvlDefinitionProperty(createLevel(3, 0, 0, 0, 0, "(%4)")));
		p.putProperty(FIRST_LEVEL + 4,
				new LvlDefinitionProperty(createLevel(4, 4, 0, 0, 0, "(%5)")));
		p.putProperty(FIRST_LEVEL + 5,
				new LvlDefinitionProperty(createLevel(5, 2, 2, 0, 0, "(%6)")));
		p.putProperty(FIRST_LEVEL + 6,
				new LvlDefinitionProperty(createLevel(6, 0, 0, 0, 0, "%7.")));
		p.putProperty(FIRST_LEVEL + 7,
				new LvlDefinitionProperty(createLevel(7, 4, 0, 0, 0, "%8.")));
		p.putProperty(FIRST_LEVEL + 8,
				new LvlDefinitionProperty(createLevel(8, 2, 2, 0, 0, "%9.")));

		return p;
	}

	/**
	 * Only level 0 takes the caller's type, align, indent and text. Levels 1-8 repeat a fixed
	 * cycle of three texts with type 23, and every third level has align 2.
	 */
	private static ListProperties createSimpleList(int type, int align,
			int indent, String text) {
		ListProperties p = new ListProperties();
		p.putProperty(801, IntProperty.of(0));

		// A nonzero first-level align shifts every level by an extra 18 points through
		// createLevel. For example, level 0's indent becomes 18 + 18 = 36 points instead of 18.
		int abstractSize = (align != 0) ? 18 : 0;
		final int FIRST_LEVEL = 804;
		p.putProperty(FIRST_LEVEL, new LvlDefinitionProperty(createLevel(0,
				type, align, indent, abstractSize, text)));
		p.putProperty(
				FIRST_LEVEL + 1,
				new LvlDefinitionProperty(createLevel(1,
						23, 0, 0, abstractSize, "\u25e6")));
		p.putProperty(
				FIRST_LEVEL + 2,
				new LvlDefinitionProperty(createLevel(2,
						23, 2, 0, abstractSize, "\u25aa")));
		p.putProperty(
				FIRST_LEVEL + 3,
				new LvlDefinitionProperty(createLevel(3,
						23, 0, 0, abstractSize, "\u2022")));
		p.putProperty(
				FIRST_LEVEL + 4,
				new LvlDefinitionProperty(createLevel(4,
						23, 0, 0, abstractSize, "\u25e6")));
		p.putProperty(
				FIRST_LEVEL + 5,
				new LvlDefinitionProperty(createLevel(5,
						23, 2, 0, abstractSize, "\u25aa")));
		p.putProperty(
				FIRST_LEVEL + 6,
				new LvlDefinitionProperty(createLevel(6,
						23, 0, 0, abstractSize, "\u2022")));
		p.putProperty(
				FIRST_LEVEL + 7,
				new LvlDefinitionProperty(createLevel(7,
						23, 0, 0, abstractSize, "\u25e6")));
		p.putProperty(
				FIRST_LEVEL + 8,
				new LvlDefinitionProperty(createLevel(8,
						23, 2, 0, abstractSize, "\u25aa")));
		return p;
	}

	/**
	 * Levels 1-8 follow the (4,0), (2,2), (0,0) type/align cycle with texts "%2." to "%9.", so the
	 * caller's settings shape level 0 only. abstractSize still applies to all nine levels.
	 */
	private static ListProperties createNumberedList(int type, int align,
			int indent, String text) {
		ListProperties p = new ListProperties();
		p.putProperty(801, IntProperty.of(0));

		int abstractSize = (align != 0) ? 18 : 0;
		final int FIRST_LEVEL = 804;
		p.putProperty(FIRST_LEVEL, new LvlDefinitionProperty(createLevel(0,
				type, align, indent, abstractSize, text)));
		p.putProperty(FIRST_LEVEL + 1, new LvlDefinitionProperty(createLevel(1,
				4, 0, 0, abstractSize, "%2.")));
		p.putProperty(FIRST_LEVEL + 2, new LvlDefinitionProperty(createLevel(2,
				2, 2, 0, abstractSize, "%3.")));
		p.putProperty(FIRST_LEVEL + 3, new LvlDefinitionProperty(createLevel(3,
				0, 0, 0, abstractSize, "%4.")));
		p.putProperty(FIRST_LEVEL + 4, new LvlDefinitionProperty(createLevel(4,
				4, 0, 0, abstractSize, "%5.")));
		p.putProperty(FIRST_LEVEL + 5, new LvlDefinitionProperty(createLevel(5,
				2, 2, 0, abstractSize, "%6.")));
		p.putProperty(FIRST_LEVEL + 6, new LvlDefinitionProperty(createLevel(6,
				0, 0, 0, abstractSize, "%7.")));
		p.putProperty(FIRST_LEVEL + 7, new LvlDefinitionProperty(createLevel(7,
				4, 0, 0, abstractSize, "%8.")));
		p.putProperty(FIRST_LEVEL + 8, new LvlDefinitionProperty(createLevel(8,
				2, 2, 0, abstractSize, "%9.")));

		return p;
	}

	/**
	 * Create a level with the given numbering type, align, indent index and
	 * size of the abstract.
	 */
	private static LvlProperties createLevel(int lvl, int type, int align,
			int indent, int abstractSize, String text) {
		// Every level gets the fixed values 1 under 900, 0 under 903 and false under 905. The text
		// is stored under 907 only when it is non-null, so a null text leaves that id unset.
		LvlProperties p = new LvlProperties();
		p.putProperty(900, IntProperty.of(1));
		p.putProperty(902, IntProperty.of(type));
		p.putProperty(903, IntProperty.of(0));
		p.putProperty(905, BooleanProperty.FALSE);
		p.putProperty(906, IntProperty.of(indent));
		p.putProperty(908, IntProperty.of(align));

		if (text != null)
			p.putProperty(907, new StringProperty(text));

		ParagraphProperties lpp = new ParagraphProperties();
		// The left indent grows by 18 points per level, plus abstractSize. Level 0 gets 18, and
		// level 3 gets 72, or 90 with abstractSize 18. The hanging indent is always -18 points,
		// which equals one level step.
		int indentPt = abstractSize + (lvl + 1) * 18;
		int indentTw = DisplayUnits.pointsToTwips(indentPt);
		int hangingIndentTw = DisplayUnits.pointsToTwips(-18);
		lpp.putProperty(200, IntProperty
				.of(indentTw));
		lpp.putProperty(202, IntProperty
				.of(hangingIndentTw));
		// ListElementProperties reads the container under 909 as its level overrides, so these
		// indents reach paragraphs through getParagraphProperty.
		p.putProperty(909,
				new ContainerProperty(lpp));

		return p;
	}

}
