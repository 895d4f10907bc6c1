/*
 * Tags a generic Escher record container with the fixed type code 0xF005, which getType returns;
 * both constructors simply forward to the base container class.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

public class MsofbtSolverContainer extends EscherRecordContainer {
	public static final short TYPE = (short) 0xF005;

	public MsofbtSolverContainer() {
		super();
	}

	public MsofbtSolverContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		return TYPE;
	}

}
