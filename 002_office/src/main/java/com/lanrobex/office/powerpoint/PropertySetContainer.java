/*
 * Record of type 4010 holding PropertySetEntry items. The reading constructor parses entries back
 * to back until the header length is used up, and writeTo writes them after a header whose length
 * is patched in last.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PropertySetContainer extends AtomRecord {

	private PropertySetEntry[] entries;
	
	public PropertySetContainer() {
		super();
		setOptions((short) 0);
		setType((short) 4010); 
		entries = new PropertySetEntry[0];
	}

	public PropertySetContainer(byte[] read, int pos,int len) {
		super();
		readHeader(read, pos);
		List<PropertySetEntry> lst = new ArrayList<PropertySetEntry>();
		int curlen = 0;
		pos += 8;
		// Each entry returns its byte size, which advances both pos and the running total; a
		// length of 0 gives an empty array.
		while (curlen < getLength()) {
			PropertySetEntry e = new PropertySetEntry();
			int l = e.parse(read, pos);
			curlen += l;
			pos += l;
			lst.add(e);
		}
		entries = lst.toArray(new PropertySetEntry[lst.size()]);
	}
	
	public void addEntry(PropertySetEntry e)
	{
		// Each call copies the entries into a new array one slot longer; the null branch covers
		// entries never assigned.
		if (this.entries == null){
			this.entries = new PropertySetEntry[1];
			this.entries[0] = e; 
		} else {
			PropertySetEntry[] a = new PropertySetEntry[this.entries.length + 1];
			System.arraycopy(entries, 0, a, 0, entries.length);
			a[this.entries.length] = e;
			this.entries = a;
		}
	}
	
	@Override
	public void writeTo(OutputStream os) throws IOException 
	{
		ByteArrayOutputStream atom = new ByteArrayOutputStream();
		LittleEndianReader.writeShort(this.getOptions(), atom);
		LittleEndianReader.writeShort(this.getType(), atom);
		atom.write(new byte[4]); //length - will be written later

		if (entries != null && entries.length > 0)
			for(int i = 0; i != entries.length; i++ )
				entries[i].writeTo(atom);
		byte[] all = atom.toByteArray();
		LittleEndianReader.writeIntAt(all, 4, all.length-8);
		os.write( all );
	}


}
