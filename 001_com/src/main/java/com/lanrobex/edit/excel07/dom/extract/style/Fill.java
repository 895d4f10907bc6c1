/*
 * Holds a fill's foreground and background colors as nullable Integers, both null until set.
 */
package com.lanrobex.edit.excel07.dom.extract.style;

public class Fill {
	
	Integer fgColor = null;
	
	Integer bgColor = null;

	public Integer getFgColor() {
		return fgColor;
	}

	public void setFgColor(Integer fgColor) {
		this.fgColor = fgColor;
	}

	public Integer getBgColor() {
		return bgColor;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}
}
