package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;

/**
 * The tab stops of a paragraph (property 221), ordered by position.
 */
public class TabsProperty extends ArrayProperty<TabElement> {

	private static final long serialVersionUID = 1L;

	public TabsProperty(ArrayList<TabElement> tabs) {
		super(tabs);
	}

	public int getTabCount() {
		return size();
	}

	public TabElement getTab(int index) {
		return _elements.get(index);
	}
}
