package com.lanrobex.ppt03.model.textproperties;

/**
 * One property of a text style: its name, the bit that flags it in a style's mask and the size of
 * its value in the record (2 or 4 bytes; 0 for a value of variable size that is not read).
 */
public class TextProp implements Cloneable {
	public int sizeOfDataBlock;

	public String propName;

	public int dataValue;

	public int maskInHeader;

	public TextProp(int sizeOfDataBlock, int maskInHeader, String propName) {
		this.sizeOfDataBlock = sizeOfDataBlock;
		this.maskInHeader = maskInHeader;
		this.propName = propName;
	}

	public String getName() {
		return propName;
	}

	public int getSizeOfDataBlock() {
		return sizeOfDataBlock;
	}

	public int getMaskInHeader() {
		return maskInHeader;
	}

	public int getDataValue() {
		return dataValue;
	}

	public void setValue(int value) {
		dataValue = value;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
