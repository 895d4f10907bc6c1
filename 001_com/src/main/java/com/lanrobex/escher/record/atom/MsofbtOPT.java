/*
 * An options atom holding a list of Escher properties; its header property word and its size are
 * derived from that list whenever they are asked for.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.EscherRecordAtom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsofbtOPT extends EscherRecordAtom {

	public static final short TYPE = (short)0xF00B;
	
	private List<EscherProperty> properties = new ArrayList<EscherProperty>();
	public int getRecordSize() {
		return getPropertiesSize() + 8;
	}

	/**
	 * Recomputes the header word from the property count before returning it: five properties give
	 * (5 << 4) | 3 = 0x53. Counts above 4095 lose bits in the short cast.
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
	
	/**
	 * Sums each property's own size, which is 6 for a base property.
	 */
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
