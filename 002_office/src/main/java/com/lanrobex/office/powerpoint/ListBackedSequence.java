/*
 * Sequence over an index range whose elements are looked up in the RecordListBase on each get
 * call.
 */
package com.lanrobex.office.powerpoint;

class ListBackedSequence extends AbstractSequence {
	final RecordListBase backingList;

	ListBackedSequence(RecordListBase rl, int sttIndex, int endIndex) {
		super(sttIndex, endIndex);

		backingList = rl;
	}

	@Override
	protected Object get(int index) {
		return backingList.get(index);
	}

}
