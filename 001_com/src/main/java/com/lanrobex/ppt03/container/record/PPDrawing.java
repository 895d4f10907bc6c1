/*
 * Container of record type 1036 holding an Escher drawing record, an array of Escher child records
 * and a list of textbox wrappers, all passed in and out by reference.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtDg;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainer;

import java.util.ArrayList;

public class PPDrawing extends RecordContainer {


	public static final short TYPE = 1036;

	
	private MsofbtDg dgRecord;

	private EscherRecord[] childRecords;

	private ArrayList<EscherTextboxWrapper> textboxWrappers;

	public ArrayList<EscherTextboxWrapper> getTextboxWrappers() {
		return textboxWrappers;
	}

	public void setTextboxWrappers(
			ArrayList<EscherTextboxWrapper> textboxWrappers) {
		this.textboxWrappers = textboxWrappers;
	}

	/**
	 * Returns the array stored by setChildRecords.
	 */
	public EscherRecord[] getEscherRecords() {
		return childRecords;
	}

	public void setChildRecords(EscherRecord[] childRecords) {
		this.childRecords = childRecords;
	}

	public MsofbtDg getDgRecord() {
		return dgRecord;
	}

	public void setDgRecord(MsofbtDg dgRecord) {
		this.dgRecord = dgRecord;
	}

	/**
	 * Returns null rather than the stored array; callers that need the Escher children use
	 * getEscherRecords.
	 */
	public Record[] getChildRecords(){
		return null;
	}
}
