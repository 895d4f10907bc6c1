/*
 * Holds four formatting values for a cell: a background colour index, a fill pattern and two text
 * flags, each seeded from a class-wide default.
 */
package com.lanrobex.xls.model;

public class NonUiFormat
{
	/**
	 * These defaults are public and not final, and the constructor copies them into each new
	 * object. Reassigning a default therefore affects only objects created afterwards, while
	 * existing instances keep the values they copied.
	 */
	public static byte defaultBackgroundColor = 65;
	public static byte defaultPattern = 0;
	public static boolean defaultWrapText = false;
	public static boolean defaultVerticalText = false;
	private byte icvBack;
	private byte pattern;
	private boolean wrapText;
	private boolean verticalText;
	
	public NonUiFormat() {
		icvBack = NonUiFormat.defaultBackgroundColor;
		pattern = NonUiFormat.defaultPattern;
		wrapText = NonUiFormat.defaultWrapText;
		verticalText = NonUiFormat.defaultVerticalText;
	}

	public byte getIcvBack() {
		return icvBack;
	}

	public void setIcvBack(byte icvBack) {
		this.icvBack = icvBack;
	}

	public boolean isVerticalText() {
		return verticalText;
	}

	public void setVerticalText(boolean verticalText) {
		this.verticalText = verticalText;
	}

	public boolean isWrapText() {
		return wrapText;
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}

	public byte getPattern() {
		return pattern;
	}

	public void setPattern(byte pattern) {
		this.pattern = pattern;
	}
}
