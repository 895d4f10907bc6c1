/*
 * Tags a generic Escher record container with the fixed type code 0xF003, which getType returns;
 * both constructors simply forward to the base container class.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

public class MsofbtSpgrContainer extends EscherRecordContainer {
	public static final short TYPE = (short) 0xF003;

	public MsofbtSpgrContainer() {
		super();
	}

	public MsofbtSpgrContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		return TYPE;
	}

}
