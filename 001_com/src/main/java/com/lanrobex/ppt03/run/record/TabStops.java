/*
 * Holds a tab stop count next to a list of TabStopService objects; the count is a separate field
 * and is not derived from the list size.
 */
package com.lanrobex.ppt03.run.record;

import com.lanrobex.ppt03.run.record.service.TabStopService;

import java.util.ArrayList;

public class TabStops {

	private short count;
	/**
	 * Starts as an empty list and becomes null only if a caller passes null to the setter.
	 */
	private ArrayList<TabStopService> tabStopsService = new ArrayList<TabStopService>();
	
	
	public short getCount() {
		return count;
	}
	public void setCount(short count) {
		this.count = count;
	}
	public ArrayList<TabStopService> getTabStopsService() {
		return tabStopsService;
	}
	public void setTabStopsService(ArrayList<TabStopService> tabStopsService) {
		this.tabStopsService = tabStopsService;
	}
	
	
}
