package com.lanrobex.office.excel.view;

import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.eio.hssf.util.HSSFColor;

/**
 * Defines the paint setup a renderer asks for in each drawing role, with methods that configure a
 * supplied Paint for roles such as header, border, text, grid, selection and error drawing. A
 * static helper maps a palette index to a colour.
 */
public interface PaintStyler {
	public void applyBasePaint(Paint out);
	public void applyPaintInRect(Paint out, Rect bounds);
	public void drawPaintInRect(Paint out, Rect bounds);
	
	public void applyHeaderPaint(Paint out);
	
	public void applyBorderPaint(Paint out);
	public void applyTextPaint(Paint out);
	public void applyFillPaint(Paint out);
	
	public void applyGridPaint(Paint out);
	
	public void applySelectionPaint(Paint out);
	public void applyFramePaint(Paint out);
	public void applyShadowPaint(Paint out);
	
	public void applyHighlightPaint(Paint out);
	public void applyErrorPaint(Paint out);
	public void applyLinkPaint(Paint out);

	/**
	 * The colour of a standard palette index; the automatic colour and unknown indexes are
	 * black.
	 */
	public static HSSFColor mapColorIndex(short index) {
		// Looks the index up in POI's table of built-in palette colours, widening the short to an
		// int key.
		org.apache.poi.hssf.util.HSSFColor color = org.apache.poi.hssf.util.HSSFColor.getIndexHash().get((int) index);
		// An unknown index gets the shared Automatic instance; a known one gets a new colour
		// carrying the index and POI's RGB triplet.
		return color == null ? HSSFColor.Automatic.getInstance() : new HSSFColor(index, color.getTriplet());
	}
}
