/*
 * Parses the fmtScheme element of a theme. The fill style list goes through FillStyles to a
 * FillStyleConsumer, and the line style list goes to LineStyles; both append their results to the
 * same Theme2.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;
import com.lanrobex.office.OOXML.drawing.elements.fill.FillConsumer;

/**
 * Handles the fmtScheme element of a theme. OOXML DrawingML.
 */

public class FormatScheme extends TagSequenceHandler {

	public FormatScheme(Theme2 theme) {
		super("fmtScheme");

		// Only a consumer with list type 0 is wired here, so parsed fills go to the theme's main
		// fill list.
		tags = new TagDescriptor[] {
				new StyleRef("fillStyleLst", new FillStyles(
						new FillStyleConsumer(theme, 0)), true),
				new StyleRef("lnStyleLst", new LineStyles(theme), true),
		};
	}

	public static class FillStyleConsumer implements FillConsumer {
		
		Theme2 theme;
		int listType;

		public FillStyleConsumer(Theme2 theme, int listType) {
			this.theme = theme;
			this.listType = listType;
		}

		@Override
		public void consumeFill(FillStyle style) {
			// List type 0 appends to fillStyles; any other value appends to bgFillStyles.
			if (listType == 0) {
				this.theme.addFillStyle(style);
			} else {
				this.theme.addBgFillStyle(style);
			}
		}

		@Override
		public Theme2 getTheme() {
			return this.theme;
		}
	}
}
