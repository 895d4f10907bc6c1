/*
 * A second options atom with the same layout as the main one: a property list whose count and
 * sizes feed the header word and the record size.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.EscherRecordAtom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsofbtTertiaryOPT extends EscherRecordAtom {

	public static final short TYPE = (short)0xF122;
	
	private List<EscherProperty> properties = new ArrayList<EscherProperty>();

	/**
	 * Adds the 8-byte header to the property bytes; three base properties of 6 bytes give 18 + 8 =
	 * 26.
	 */
	public int getRecordSize() {
		return getPropertiesSize() + 8;
	}

	/**
	 * Rewrites the stored header word from the current list size on each call, so it stays in step
	 * after properties are added or removed.
	 */
	@Override
	public short getProperty() {
		setProperty((short) ((properties.size() << 4) | (short)0x0003));
		return super.getProperty();
	}
	
	@Override
	public short getType() {
		return TYPE;
	}

	public String getRecordName() {
		return "Opt";
	}
	
	public int getPropertiesSize() {
		int totalSize = 0;
		for (Iterator<EscherProperty> iterator = properties.iterator(); iterator.hasNext();) {
			EscherProperty escherProperty = iterator.next();
			totalSize += escherProperty.getPropertySize();
		}
		return totalSize;
	}

	/**
	 * @return Returns the properties.
	 */
	public List<EscherProperty> getEscherProperties() {
		return properties;
	}
	public void setEscherProperties(List<EscherProperty> properties) {
		this.properties = properties;
	}
	
	public EscherProperty getEscherProperty(int index) {
		return properties.get(index);
	}
}
