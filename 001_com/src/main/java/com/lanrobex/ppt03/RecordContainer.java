package com.lanrobex.ppt03;

import java.util.ArrayList;

/**
 * A record that holds other records. When raw data is held, it is written in place of the
 * children.
 */
public class RecordContainer extends Record {

	private ArrayList<Record> children = new ArrayList<Record>();

	private byte[] rawData;

	public ArrayList<Record> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<Record> children) {
		this.children = children;
	}

	public byte[] getRawData() {
		return rawData;
	}
}
