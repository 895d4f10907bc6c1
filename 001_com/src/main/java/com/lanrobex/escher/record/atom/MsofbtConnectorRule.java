/*
 * An atom record that adds no fields and reports only its fixed TYPE code.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

public class MsofbtConnectorRule extends EscherRecordAtom {

	public static final short TYPE = (short)0xF012;
	@Override
	public short getType() {
		return TYPE;
	}
	
}
