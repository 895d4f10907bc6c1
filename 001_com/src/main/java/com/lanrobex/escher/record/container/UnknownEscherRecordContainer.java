/*
 * Stands for a container whose type is not fixed here: getType defers to the base class instead of
 * returning a constant, and the class cannot be subclassed.
 */
package com.lanrobex.escher.record.container;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;

import java.util.ArrayList;

/**
 * 该类代表无法解析的escher记录，并且是一个container
 * */

public final class UnknownEscherRecordContainer extends EscherRecordContainer {

	public UnknownEscherRecordContainer() {
		super();
	}

	public UnknownEscherRecordContainer(ArrayList<EscherRecord> children) {
		super(children);
	}

	@Override
	public short getType() {
		return super.getType();
	}

}
