/*
 * Global static state shared by the page view: page, page number, zoom, page count and screen
 * metrics. clean resets the document fields but keeps the screen and menu sizes.
 */
package com.lanrobex.edit.pdf.ui;

import android.graphics.Rect;

import com.lanrobex.pdfreader.analyzer.PDFPage;

public abstract class Parameters {
	public static Rect defaultMediaBox = null;
	public static PDFPage currentPage = null;
	public static float zoomFactor = 1;
	public static int currentPageNumber = 1;
	public static int pageCount = 1;
	public static int screenWidth = 320;
	public static int screenHeight = 480;
	public static int menuHeight = 32;

	public static void clean() {
		defaultMediaBox = null;
		currentPage = null;
		zoomFactor = 1;
		currentPageNumber = 1;
		pageCount = 1;
	}
}
