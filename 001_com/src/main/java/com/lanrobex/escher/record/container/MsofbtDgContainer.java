/*
 * Tags a generic Escher record container with the fixed type code 0xF002, which getType returns;
 * both constructors simply forward to the base container class.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

public class MsofbtDgContainer extends EscherRecordContainer {
	public static final short TYPE = (short) 0xF002;

	public MsofbtDgContainer() {
		super();
	}

	public MsofbtDgContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		return TYPE;
	}

}
