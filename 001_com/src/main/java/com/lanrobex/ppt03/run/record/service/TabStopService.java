/*
 * Reads and writes one tab stop as two 2-byte values, distance then alignment, held in a TabStop
 * object.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.TabStop;

import java.io.IOException;

public class TabStopService implements IOService {

	private TabStop tabStop;

	public TabStop getTabStop() {
		return tabStop;
	}

	public void setTabStop(TabStop tabStop) {
		this.tabStop = tabStop;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {

		// A new TabStop is made on each read; write expects one to be set, through read or
		// setTabStop.
		tabStop = new TabStop();

		tabStop.setDistance(ris.readShort());
		tabStop.setAlignment(ris.readShort());

		setTabStop(tabStop);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getTabStop().getDistance());
		ros.writeShort(getTabStop().getAlignment());
	}

}
