/*
 * An atom record that adds no fields and reports only its fixed TYPE code.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

public class MsofbtArcRule extends EscherRecordAtom {

	public static final short TYPE = (short)0xF014;
	@Override
	public short getType() {
		return TYPE;
	}
	
}
