/*
 * Creates built-in styles on demand in a DocumentContext's style list and returns their ids, with
 * -1 meaning nothing usable was produced. addBuiltInStyle picks the builder by name. Paired
 * paragraph and character styles fetch or create their partner through getOrAddStyle and then link
 * the two ids. The public getters reuse an existing default id from the style list and only add
 * the built-in style when the list reports -1, so Normal and Default Paragraph Font appear the
 * first time another style needs them as a base.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.style.internal.DefaultParagraphFont;
import com.lanrobex.office.wio.docmodel.style.internal.Heading1;
import com.lanrobex.office.wio.docmodel.style.internal.Heading1Char;
import com.lanrobex.office.wio.docmodel.style.internal.Hyperlink;
import com.lanrobex.office.wio.docmodel.style.internal.NoList;
import com.lanrobex.office.wio.docmodel.style.internal.Normal;
import com.lanrobex.office.wio.docmodel.style.internal.NormalTable;
import com.lanrobex.office.wio.docmodel.style.internal.PlainText;
import com.lanrobex.office.wio.docmodel.style.internal.PlainTextChar;

public class BuiltInStyles {

	/**
	 * Add the default paragraph font style to the context's styles.
	 * 
	 * @return The id associated with this style in the list.
	 */
	private static int addDefaultParagraphFont(DocumentContext context) {
		DefaultParagraphFont defaultParagraphFont = new DefaultParagraphFont();
		return context.getStyles().addStyle(defaultParagraphFont);
	}

	/**
	 * Maps a style name to the method that creates that style and returns the new id. A name that
	 * no case matches adds nothing and gives -1, and a null name makes the string switch throw
	 * NullPointerException.
	 */
	public static int addBuiltInStyle(String styleName, DocumentContext context) {
		int styleId = -1;
		switch (styleName) {
		case Styles.HEADING_1_STYLE_NAME:
			styleId = addHeading1Style(context);
			break;
		case Styles.HEADING_1_CHAR_STYLE_NAME:
			styleId = addHeading1CharStyle(context);
			break;
		case "Normal":
			styleId = addNormalStyle(context);
			break;
		case "Default Paragraph Font":
			styleId = addDefaultParagraphFont(context);
			break;
		case "Normal Table":
			styleId = addNormalTableStyle(context);
			break;
		case "No List":
			styleId = addNoListStyle(context);
			break;
		case Styles.PLAIN_TEXT_STYLE_NAME:
			styleId = addPlainTextStyle(context);
			break;
		case Styles.PLAIN_TEXT_CHAR_STYLE_NAME:
			styleId = addPlainTextCharStyle(context);
			break;
		case Styles.HYPERLINK_STYLE_NAME:
			styleId = addHyperlinkStyle(context);
			break;
		}
		return styleId;
	}

	/**
	 * The character style is added before the paragraph style is looked up. If that lookup has to
	 * create Heading 1, the nested addHeading1Style call can then find this character style
	 * instead of creating a second one.
	 */
	private static int addHeading1CharStyle(DocumentContext context) {
		Heading1Char headingChar = new Heading1Char(getDefaultParagraphFontId(context));
		int headingCharId = context.getStyles().addStyle(headingChar);
		int heading1Id = getOrAddStyle(Styles.HEADING_1_STYLE_NAME, context);
		context.getStyles().linkStyles(heading1Id, headingCharId);
		return headingCharId;
	}

	/**
	 * On an empty style list this adds Normal for the base id, then Heading 1, then Heading 1 Char
	 * (which also adds Default Paragraph Font), and finally links the paragraph id to the
	 * character id.
	 */
	private static int addHeading1Style(DocumentContext context) {
		Heading1 heading = new Heading1(getNormalStyleId(context));
		int headingId = context.getStyles().addStyle(heading);
		int headingCharId = getOrAddStyle(Styles.HEADING_1_CHAR_STYLE_NAME, context);
		context.getStyles().linkStyles(headingId, headingCharId);
		return headingId;
	}

	private static int addHyperlinkStyle(DocumentContext context) {
		int hyperlinkStyleId = -1;
		int defaultFontId = getDefaultParagraphFontId(context);
		// Without a default font id the hyperlink style is not created and -1 is returned.
		if (defaultFontId != -1) {
			Hyperlink linkStyle = new Hyperlink(defaultFontId);
			hyperlinkStyleId = context.getStyles().addStyle(linkStyle);
		}
		return hyperlinkStyleId;
	}

	/**
	 * Add the "No List" Numbering style to the context's styles.
	 * 
	 * @return The id associated with this style in the list.
	 */
	private static int addNoListStyle(DocumentContext context) {
		NoList noList = new NoList();
		return context.getStyles().addStyle(noList);
	}

	/**
	 * Add the "Normal" paragraph style to the context's styles.
	 * 
	 * @return The id associated with this style in the list.
	 */
	private static int addNormalStyle(DocumentContext context) {
		Normal normal = new Normal();
		return context.getStyles().addStyle(normal);
	}

	private static int addNormalTableStyle(DocumentContext context) {
		NormalTable normTable = new NormalTable();
		return context.getStyles().addStyle(normTable);
	}

	private static int addPlainTextCharStyle(DocumentContext context) {
		int plainText = -1;
		int defaultFontId = getDefaultParagraphFontId(context);
		if (defaultFontId != -1) {
			PlainTextChar plainTextStyle = new PlainTextChar(defaultFontId, context);
			plainText = context.getStyles().addStyle(plainTextStyle);
			// If the paragraph partner can't be obtained, the result becomes -1 even though the
			// character style has already been added to the list.
			int plainTextId = getOrAddStyle(Styles.PLAIN_TEXT_STYLE_NAME, context);
			if (plainTextId != -1) {
				context.getStyles().linkStyles(plainText, plainTextId);
			} else {
				plainText = -1;
			}
		}
		return plainText;
	}

	private static int addPlainTextStyle(DocumentContext context) {
		// Based on Normal, and added before its character partner is fetched, so the nested
		// addPlainTextCharStyle call can find and link it.
		PlainText paragraphStyle = new PlainText(getNormalStyleId(context), context);
		int pStyleId = context.getStyles().addStyle(paragraphStyle);
		int plainTextCharId = getOrAddStyle(Styles.PLAIN_TEXT_CHAR_STYLE_NAME, context);
		if (plainTextCharId != -1) {
			context.getStyles().linkStyles(pStyleId, plainTextCharId);
		} else {
			pStyleId = -1;
		}
		return pStyleId;
	}

	public static int getDefaultParagraphFontId(DocumentContext context) {
		// An existing default span style is reused, and only a -1 from the list causes Default
		// Paragraph Font to be added.
		int defaultParagraphFontId = context.getStyles().getDefaultSpanStyleId();
		if (defaultParagraphFontId == -1) {
			defaultParagraphFontId = addBuiltInStyle("Default Paragraph Font", context);
		}
		return defaultParagraphFontId == -1 ? -1 : defaultParagraphFontId;
	}

	public static int getNoListId(DocumentContext context) {
		int noListId = context.getStyles().getDefaultNumberingStyleId();
		if (noListId == -1) {
			noListId = addBuiltInStyle("No List", context);
		}
		return noListId == -1 ? -1 : noListId;
	}

	public static int getNormalTableId(DocumentContext context) {
		int normalTableId = context.getStyles().getDefaultTableStyleId();
		if (normalTableId == -1) {
			normalTableId = addBuiltInStyle("Normal Table", context);
		}
		return normalTableId == -1 ? -1 : normalTableId;
	}

	/**
	 * Heading and plain-text paragraph styles get their base id here, which adds Normal the first
	 * time it is needed.
	 */
	public static int getNormalStyleId(DocumentContext context) {
		int normalStyleId = context.getStyles().getDefaultParagraphStyleId();
		if (normalStyleId == -1) {
			normalStyleId = addBuiltInStyle("Normal", context);
		}
		return normalStyleId == -1 ? -1 : normalStyleId;
	}

	/**
	 * Returns the id of the named style, adding the built-in style to the
	 * context's styles if it doesn't exist yet.
	 */
	public static int getOrAddStyle(String styleName, DocumentContext context) {
		// The lookup is by name. Only a miss (-1) leads to creation, and a name that
		// addBuiltInStyle does not handle still yields -1.
		int styleId = context.getStyles().indexOfStyle(styleName);
		return styleId == -1 ? addBuiltInStyle(styleName, context) : styleId;
	}
}
