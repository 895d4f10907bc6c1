/*
 * An atom record that adds no fields and reports only its fixed TYPE code.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

public class MsofbtAlignRule extends EscherRecordAtom {

	public static final short TYPE = (short)0xF013;
	@Override
	public short getType() {
		return TYPE;
	}
}
