/*
 * Represents one run of text plus the style properties set directly on it, such as bold, color or
 * font size. Each style getter returns the run's own value when the map has that key and otherwise
 * asks the parent cell, so a run given only text follows its cell. A parent cell must therefore be
 * set before a getter reaches a missing key. Zooming scales only a font size stored on the run.
 */
package com.lanrobex.edit.excel07.ui.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class stores the style info, text content together
 */
public class TextWR implements Serializable, Cloneable {	
	private static final long serialVersionUID = -7933907059872783200L;
	
	public static enum StyleType { Bold, Italic, Underlined, Color, FontName, FontSize };
	
	/**
	 * Values must match the getters' casts: Boolean for Bold, Italic and Underlined, Integer for
	 * Color and FontSize, String for FontName; any other type throws ClassCastException when read.
	 */
	private final HashMap<StyleType, Object> styles = new HashMap<StyleType, Object>();  // store the styles, as there may be styles defined in one cell, which does not publish to 
	// other cells
	
	private String text;
	
	private Cell parentCell;
	
	public TextWR(String text) {
		this.text = text;
	}

	public HashMap<StyleType, Object> getStyles() {
		return styles;
	}
	
	public void appendStyle(StyleType type, Object value) {
		styles.put(type, value);
	}
	
	public void clearStyles() {
		styles.clear();
	}

	// getters and setters
	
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
	
	// methods which read from the current text run first, and then read parent cell when not found in the styles
	
	public boolean isBold() {
		return styles.containsKey(StyleType.Bold) ? ((Boolean) styles.get(StyleType.Bold)).booleanValue() : parentCell.isBold();
	}
	
	public boolean isItalic() {
		return styles.containsKey(StyleType.Italic) ? ((Boolean) styles.get(StyleType.Italic)).booleanValue() : parentCell.isItalic();
	}
	
	public boolean isUnderlined() {
		return styles.containsKey(StyleType.Underlined) ? ((Boolean) styles.get(StyleType.Underlined)).booleanValue() : parentCell.isUnderlined();
	}
	
	public int getColor() {
		return styles.containsKey(StyleType.Color) ? ((Integer) styles.get(StyleType.Color)).intValue() : parentCell.getFontColor();
	}
	
	public String getFontName() {
		return styles.containsKey(StyleType.FontName) ? ((String) styles.get(StyleType.FontName)) : parentCell.getFontName();
	}
	
	public int getFontSize() {
		return styles.containsKey(StyleType.FontSize) ? ((Integer) styles.get(StyleType.FontSize)).intValue() : parentCell.getFontSize();
	}
	
	public void adjustAfterZoom(double zoomRate) {
		// The result is truncated, so a size of 11 at rate 1.5 becomes 16; a size inherited from
		// the cell is not scaled here.
		if (styles.containsKey(StyleType.FontSize)) {
			styles.put(StyleType.FontSize, (int) (((Integer) styles.get(StyleType.FontSize)).intValue() * zoomRate));
		}
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// The copy gets a new style map holding the same values, and it shares the same parent
		// cell.
		TextWR result = new TextWR(text);
		
		result.setParentCell(parentCell);
		
		HashMap<StyleType, Object> styles = getStyles();
		Set<StyleType> tempKeys = styles.keySet();
		Iterator<StyleType> it = tempKeys.iterator();
		while (it.hasNext()) {
			StyleType tempStyleType = it.next();
			result.appendStyle(tempStyleType, styles.get(tempStyleType));
		}

		return result;
	}
}
