package com.lanrobex.office.powerpoint;

/**
 * One text group of a list entry: the text header atom and the records up to the next header.
 */
public class GroupChild {

	final GroupedRecordContainer owner;
	private SingleIntRecord header;
	private BaseRecord[] records;

	public GroupChild(GroupedRecordContainer owner, SingleIntRecord header, BaseRecord[] records) {
		this.owner = owner;
		this.header = header;
		this.records = records;
	}

	public SingleIntRecord getTextHeader() {
		return header;
	}

	public BaseRecord[] getRecords() {
		return records;
	}
}
