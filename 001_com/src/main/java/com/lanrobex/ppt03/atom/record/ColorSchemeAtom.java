/*
 * Holds the eight colours of a colour scheme as int fields, each with its own getter and setter,
 * and lets a caller read any of them by position through getColor.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class ColorSchemeAtom extends RecordAtom {
	/**
	 * Each colour is stored and returned as the int given, with no conversion of channels or byte
	 * order.
	 */
	private int backgroundColourRGB;
	private int textAndLinesColourRGB;
	private int shadowsColourRGB;
	private int titleTextColourRGB;
	private int fillsColourRGB;
	private int accentColourRGB;
	private int accentAndHyperlinkColourRGB;
	private int accentAndFollowingHyperlinkColourRGB;

	public int getBackgroundColourRGB() {
		return backgroundColourRGB;
	}

	public void setBackgroundColourRGB(int backgroundColourRGB) {
		this.backgroundColourRGB = backgroundColourRGB;
	}

	public int getTextAndLinesColourRGB() {
		return textAndLinesColourRGB;
	}

	public void setTextAndLinesColourRGB(int textAndLinesColourRGB) {
		this.textAndLinesColourRGB = textAndLinesColourRGB;
	}

	public int getShadowsColourRGB() {
		return shadowsColourRGB;
	}

	public void setShadowsColourRGB(int shadowsColourRGB) {
		this.shadowsColourRGB = shadowsColourRGB;
	}

	public int getTitleTextColourRGB() {
		return titleTextColourRGB;
	}

	public void setTitleTextColourRGB(int titleTextColourRGB) {
		this.titleTextColourRGB = titleTextColourRGB;
	}

	public int getFillsColourRGB() {
		return fillsColourRGB;
	}

	public void setFillsColourRGB(int fillsColourRGB) {
		this.fillsColourRGB = fillsColourRGB;
	}

	public int getAccentColourRGB() {
		return accentColourRGB;
	}

	public void setAccentColourRGB(int accentColourRGB) {
		this.accentColourRGB = accentColourRGB;
	}

	public int getAccentAndHyperlinkColourRGB() {
		return accentAndHyperlinkColourRGB;
	}

	public void setAccentAndHyperlinkColourRGB(int accentAndHyperlinkColourRGB) {
		this.accentAndHyperlinkColourRGB = accentAndHyperlinkColourRGB;
	}

	public int getAccentAndFollowingHyperlinkColourRGB() {
		return accentAndFollowingHyperlinkColourRGB;
	}

	public void setAccentAndFollowingHyperlinkColourRGB(int accentAndFollowingHyperlinkColourRGB) {
		this.accentAndFollowingHyperlinkColourRGB = accentAndFollowingHyperlinkColourRGB;
	}

	/**
	 * The colour of the scheme at index 0 (background) to 7 (followed hyperlink).
	 */
	public int getColor(int index) {
		// The array is rebuilt from the fields on every call, so a setter's change shows in the
		// next lookup; its order fixes the index, e.g. index 3 returns the title text colour and
		// index 5 the accent colour.
		int[] colors = { backgroundColourRGB, textAndLinesColourRGB, shadowsColourRGB,
				titleTextColourRGB, fillsColourRGB, accentColourRGB, accentAndHyperlinkColourRGB,
				accentAndFollowingHyperlinkColourRGB };
		// The index is not range-checked, so a value below 0 or above 7 throws
		// ArrayIndexOutOfBoundsException.
		return colors[index];
	}
}
