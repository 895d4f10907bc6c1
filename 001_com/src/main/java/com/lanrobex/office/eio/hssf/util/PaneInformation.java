package com.lanrobex.office.eio.hssf.util;

/** A sheet's split or freeze pane: the first unfrozen row and column. */
public class PaneInformation {
	private final org.apache.poi.hssf.util.PaneInformation pane;

	public PaneInformation(org.apache.poi.hssf.util.PaneInformation pane) {
		this.pane = pane;
	}

	public boolean isFreezePane() {
		return pane.isFreezePane();
	}

	public short getRowSplit() {
		return pane.getHorizontalSplitPosition();
	}

	public short getColumnSplit() {
		return pane.getVerticalSplitPosition();
	}
}
