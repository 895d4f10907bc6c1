/*
 * Routes each DrawingML ln element in a theme line style list to a LineElement. Its consumer
 * appends each LineStyle2 it is given to the theme, so the theme's line style indices follow the
 * order of the consumeLine calls.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.drawing.elements.LineConsumer;
import com.lanrobex.office.OOXML.drawing.elements.LineElement;

import java.util.HashMap;

/**
 * Handles the line style list of a theme, passing each line element to the
 * theme.
 */
public class LineStyles extends NamespaceDispatcher {

	public LineStyles(Theme2 theme) {
		super(null);

		LineConsumer consumer = new LineStyleConsumer(theme);
		HashMap<String, ElementHandler> lineMap = new HashMap<String, ElementHandler>();
		lineMap.put("ln", new LineElement(consumer));
		// Registered under id -1000, the DrawingML main namespace in ThemePart's mappings.
		handlers.put(-1000, lineMap);
	}

	public static class LineStyleConsumer implements LineConsumer {

		Theme2 theme;

		public LineStyleConsumer(Theme2 theme) {
			this.theme = theme;
		}

		@Override
		public void consumeLine(LineStyle2 style) {
			theme.addLineStyle(style);
		}

		@Override
		public Theme2 getTheme() {
			return this.theme;
		}
	}
}
