/*
 * Reads and writes a tab stop list as a 2-byte count followed by that many 4-byte entries, each
 * handled by TabStopService and collected in the TabStops list.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.TabStops;

import java.io.IOException;

public class TabStopsService implements IOService {

	private TabStops tabStops;
	private TabStopService tabStopService;

	public TabStopService getTabStopService() {
		return tabStopService;
	}

	public void setTabStopService(TabStopService tabStopService) {
		this.tabStopService = tabStopService;
	}

	public TabStops getTabStops() {
		return tabStops;
	}

	public void setTabStops(TabStops tabStops) {
		this.tabStops = tabStops;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {

		tabStops = new TabStops();

		tabStops.setCount(ris.readShort());

		// A zero or negative count reads no entries; the tabStopService field ends up holding the
		// last entry read.
		for (int i = 0; i < tabStops.getCount(); i++) {
			tabStopService = new TabStopService();
			tabStopService.read(ris);
			setTabStopService(tabStopService);
			tabStops.getTabStopsService().add(getTabStopService());
		}

		setTabStops(tabStops);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getTabStops().getCount());
		// The number of entries written follows the list size, while the count written before them
		// is the stored count.
		for (int i = 0; i < getTabStops().getTabStopsService().size(); i++) {
			TabStopService temp = getTabStops().getTabStopsService().get(i);
			temp.write(ros);
		}
	}

}
