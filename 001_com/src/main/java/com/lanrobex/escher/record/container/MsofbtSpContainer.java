/*
 * Tags a generic Escher record container with the fixed type code 0xF004, which getType returns;
 * both constructors simply forward to the base container class, optionally with children.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

// 这个是Shape属性的集合
public class MsofbtSpContainer extends EscherRecordContainer {
	public static final short TYPE = (short) 0xF004;

	public MsofbtSpContainer() {
		super();
	}

	public MsofbtSpContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		return TYPE;
	}

}
