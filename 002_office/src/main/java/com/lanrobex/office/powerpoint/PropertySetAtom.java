/*
 * Record of type 4009 wrapping one PropertySet. It is built either with defaults or from bytes
 * whose set starts 8 bytes past pos.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PropertySetAtom extends AtomRecord {

	private PropertySet propertySet;
	
	public PropertySetAtom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) 4009);
		propertySet = new PropertySet();
		propertySet.setShortB((short) 1033);
		propertySet.setIoValue(new ShortValue((short) 2));
		propertySet.setShortA((short) 2052);
		// Replaces the whole flag word with bits 1, 2 and 4, matching the three values set above.
		propertySet.setFlags(7);		
	}
	
	@Override
	public void writeTo(OutputStream os) throws IOException 
	{
		ByteArrayOutputStream atom = new ByteArrayOutputStream();
		LittleEndianReader.writeShort(this.getOptions(), atom);
		LittleEndianReader.writeShort(this.getType(), atom);
		atom.write(new byte[4]); //length - will be written later
		
		propertySet.writeTo(atom);

		byte[] all = atom.toByteArray();
		// The length is known only once the body is written, so it is patched at offset 4 as total
		// size minus 8.
		LittleEndianReader.writeIntAt(all, 4, all.length - 8);
		os.write( all );
	}

	public PropertySetAtom(byte[] data, int pos, int len) {
		super();
		readHeader(data, pos);
		propertySet = new PropertySet(data, pos+8, getLength());
	}

}
