/*
 * Finds tab characters in a text range, plus spaces when wrapping is enabled, and queues them as
 * TabStop entries. nextTab and peekIndex then read these entries in order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

class TabPositioner {
	private List tabStops = new ArrayList();
	private int tabIndex;
	private boolean wrapEnabled;
	private float tabWidth;
	float spaceWidth;

	protected TabPositioner() {

	}

	protected void reset() {
		tabStops.clear();
		wrapEnabled = false;
		tabIndex = 0;
		spaceWidth = 0;
		tabWidth = 0;
	}

	/**
	 * New stops are appended without clearing, and the read cursor is kept, so call reset before
	 * scanning a new line. Set the tab width first, because spaceWidth splits it over the spaces
	 * found: a width of 12 over 3 spaces gives 4.
	 */
	public void scanText(int startIndex, int endIndex, TextSource src) {
		CharSequence text = src.subText(startIndex, endIndex);
		int spaceCount = 0;
		spaceWidth = 0;
		int index = 0;
		// 记录空格与制表符的位置
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (wrapEnabled && ch == 32) {
				TabStop tab = new TabStop();
				tab.index = startIndex + i;
				tab.kind = 0;
				tabStops.add(tab);
				spaceCount++;
			} else if (ch == 0x09) {
				TabStop tab = new TabStop();
				tab.index = startIndex + i;
				tab.kind = 1;
				tab.position = index;
				index++;
				tabStops.add(tab);
			}
		}
		spaceWidth = tabWidth / spaceCount;
	}

	protected int peekIndex() {
		if (tabStops.size() <= tabIndex) {
			return -1;
		}
		TabStop stop = (TabStop) tabStops.get(tabIndex);
		return stop.index;
	}

	protected void setWrapEnabled(boolean wrapEnabled) {
		this.wrapEnabled = wrapEnabled;
	}

	protected TabStop nextTab() {
		if (tabStops.size() <= tabIndex) {
			return null;
		}
		TabStop tab = (TabStop) tabStops.get(tabIndex);
		tabIndex++;
		return tab;
	}

	protected void setTabWidth(float tabWidth) {
		this.tabWidth = tabWidth;
	}
}
