package com.lanrobex.office.powerpoint;

import java.util.ArrayList;

public class ShapeGroup {

	final GroupedRecordContainer owner;
	private GroupHeader sheet;
	private BaseRecord[] records; 
	
	
	public GroupHeader getSheet() {
		return sheet;
	}

	public ShapeGroup(GroupedRecordContainer owner, GroupHeader sheet, BaseRecord[] records) {
		this.owner = owner;
		this.sheet = sheet;
		this.records = records;
	}
	
	/**
	 * Splits the records into groups, each starting at a SingleIntRecord
	 * and holding the records up to the next one.
	 * @return the groups found
	 */
	public GroupChild[] splitIntoGroups() {
		ArrayList<GroupChild> out = new ArrayList<GroupChild>();
		
		// Records before the first SingleIntRecord belong to no group and are dropped.
		for (int i = 0; i != records.length; i++) {
			if (records[i] instanceof SingleIntRecord) {
				SingleIntRecord header = (SingleIntRecord) records[i];
				
				int j = i + 1;
				while (j < records.length && ! (records[j] instanceof SingleIntRecord)) {
					j++;
				}
				// j stopped either when we reached the end, or we found the next group.
				int payloadSize = j - i - 1;
				BaseRecord[] payload = new BaseRecord[payloadSize];
				System.arraycopy(records, i + 1, payload, 0, payloadSize);
				out.add(new GroupChild(owner, header, payload));
				// Skips the payload, so the loop's i++ lands on the next header or ends the loop.
				i += payloadSize;
			}
		}
		
		return out.toArray(new GroupChild[out.size()]);
	}
	

}
