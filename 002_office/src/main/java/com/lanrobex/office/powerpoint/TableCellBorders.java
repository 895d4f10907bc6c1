/*
 * Collects one ThemeableLineStyle for each border position named by its children (left, right,
 * top, bottom, insideH, insideV, tl2br and tr2bl), plus an optional extension list. It reads no
 * attributes. Each recognized name creates a fresh handler, stores it in the field of the same
 * name and returns it. Any other name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TableCellBorders extends ElementHandler {
	public ThemeableLineStyle left;
	public ThemeableLineStyle right;
	public ThemeableLineStyle top;
	public ThemeableLineStyle bottom;
	public ThemeableLineStyle insideH;
	public ThemeableLineStyle insideV;
	public ThemeableLineStyle tl2br;
	public ThemeableLineStyle tr2bl;
	public ExtensionList extensionList;
	@Override
	public void readAttributes(Attributes attributes) {
	}
	/**
	 * Fields for borders that never appear stay null, and a repeated name replaces the earlier
	 * handler. Callers should therefore check each border for null before use.
	 */
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("left".equals(child)) {
			left = new ThemeableLineStyle();
			handler = left;
		}
		else
		if ("right".equals(child)) {
			right = new ThemeableLineStyle();
			handler = right;
		}
		else
		if ("top".equals(child)) {
			top = new ThemeableLineStyle();
			handler = top;
		}
		else
		if ("bottom".equals(child)) {
			bottom = new ThemeableLineStyle();
			handler = bottom;
		}
		else
		if ("insideH".equals(child)) {
			insideH = new ThemeableLineStyle();
			handler = insideH;
		}
		else
		if ("insideV".equals(child)) {
			insideV = new ThemeableLineStyle();
			handler = insideV;
		}
		else
		if ("tl2br".equals(child)) {
			tl2br = new ThemeableLineStyle();
			handler = tl2br;
		}
		else
		if ("tr2bl".equals(child)) {
			tr2bl = new ThemeableLineStyle();
			handler = tr2bl;
		}
		else
		if ("extLst".equals(child)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_TableCellBorderStyle' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
