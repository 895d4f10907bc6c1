/*
 * Entry that keeps a record as its data along with an index and a record type, under a parent part
 * name.
 */
package com.lanrobex.office.powerpoint;

public class PictureEntry extends AbstractEntry {
	private int index;
	private RecordType entry;
	private BaseRecord data;
	
	public BaseRecord getData() {
		return data;
	}

	public void setData(BaseRecord data) {
		this.data = data;
	}

	public PictureEntry(PartName parent) {
		super(parent);
	}

	public void setEntry(RecordType entry) {
		this.entry = entry;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	

}
