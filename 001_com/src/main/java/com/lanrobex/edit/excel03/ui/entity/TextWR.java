/*
 * Stores one run of text inside a cell, with its own style overrides kept in a map keyed by
 * StyleType. Each style getter returns the override when one is present and otherwise asks the
 * parent cell. The parent must therefore be set before any style missing from the map is read.
 * Zoom scales only a font size that the run overrides.
 */
package com.lanrobex.edit.excel03.ui.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 行内的文本信息
 * 
 */
public class TextWR implements Serializable, Cloneable {
	public enum StyleType {
		Bold, Italic, Underlined, Color, FontName, FontSize
	}

	private static final long serialVersionUID = -7933907059872783200L;
	private Cell parentCell;
	/**
	 * Values are stored as Object, and the getters cast Bold, Italic and Underlined to Boolean,
	 * Color and FontSize to Integer, and FontName to String. A value of another type fails with
	 * ClassCastException when read.
	 */
	private final HashMap<StyleType, Object> styles = new HashMap<StyleType, Object>();
	private String text;

	public TextWR(String text) {
		this.text = text;
	}

	public HashMap<StyleType, Object> getStyles() {
		return styles;
	}

	public void appendStyle(StyleType styleType, Object styleValue) {
		styles.put(styleType, styleValue);
	}

	public void clearStyles() {
		styles.clear();
	}

	public Cell getParentCell() {
		return parentCell;
	}

	public void setParentCell(Cell parentCell) {
		this.parentCell = parentCell;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isBold() {
		// With no Bold entry and a bold parent cell this returns true. With Bold set to false it
		// returns false whatever the cell says.
		return this.styles.containsKey(StyleType.Bold) ? (Boolean) this.styles
				.get(StyleType.Bold) : parentCell.isBold();
	}

	public boolean isItalic() {
		return this.styles.containsKey(StyleType.Italic) ? (Boolean) this.styles
				.get(StyleType.Italic) : parentCell.isItalic();
	}

	public boolean isUnderlined() {
		return this.styles.containsKey(StyleType.Underlined) ? (Boolean) this.styles
				.get(StyleType.Underlined) : parentCell.isUnderlined();
	}

	public int getColor() {
		return this.styles.containsKey(StyleType.Color) ? (Integer) this.styles
				.get(StyleType.Color) : parentCell.getFontColor();
	}

	public String getFontName() {
		return this.styles.containsKey(StyleType.FontName) ? (String) this.styles
				.get(StyleType.FontName) : parentCell.getFontName();
	}

	public int getFontSize() {
		return this.styles.containsKey(StyleType.FontSize) ? (Integer) this.styles
				.get(StyleType.FontSize) : parentCell.getFontSize();
	}

	public void adjustAfterZoom(double zoom) {
		// The cast truncates, so size 11 at zoom 1.5 becomes 16. A run without its own size is
		// left unchanged.
		if (this.styles.containsKey(StyleType.FontSize)) {
			this.styles.put(StyleType.FontSize, (int) ((Integer) this.styles
					.get(StyleType.FontSize) * zoom));
		}
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// The copy gets the same text and parent cell and its own style map. That map holds the
		// same value references, and appendStyle fills it one key at a time.
		TextWR result = new TextWR(this.text);
		result.setParentCell(this.parentCell);
		HashMap<StyleType, Object> styles = this.getStyles();
		Set<StyleType> keys = styles.keySet();
		Iterator<StyleType> iterator = keys.iterator();
		StyleType tempStyleType = null;
		while (iterator.hasNext()) {
			tempStyleType = iterator.next();
			result.appendStyle(tempStyleType, styles.get(tempStyleType));
		}
		return result;
	}
}
