/*
 * Pairs an int id with a PropertySet. parse reads the id and then the set, returning 4 plus the
 * set's size, for example 14 bytes for a set with flags 7; writeTo emits the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PropertySetEntry {

	private int id;
	private PropertySet propertySet;
	
	public PropertySetEntry() {
		this.id = 0;
		this.propertySet = new PropertySet();
	}
	
	public PropertySetEntry(int id, PropertySet set) {
		this.id = id;
		this.propertySet = set;
	}
	
	public int parse(byte[] all, int pos) {
		id = LittleEndianReader.readInt(all, pos);
		propertySet = new PropertySet();
		return 4 + propertySet.parse(all, pos+4);
	}
	
	public void writeTo(OutputStream os) throws IOException {
		LittleEndianReader.writeInt(id, os);
		propertySet.writeTo(os);
	}
}
