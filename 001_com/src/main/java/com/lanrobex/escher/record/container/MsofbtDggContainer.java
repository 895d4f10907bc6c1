/*
 * Gives a generic Escher record container the fixed type code 0xF000, which getType always
 * returns; the constructors pass an optional child list straight to the base class.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

/*
 * 里面的子对象包含了shape的一些概括信息
 * */

public class MsofbtDggContainer extends EscherRecordContainer {
	public static final short TYPE = (short) 0xF000;

	public MsofbtDggContainer() {
		super();
	}

	public MsofbtDggContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		return TYPE;
	}

}
