package com.lanrobex.ppt03.container.record;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.record.atom.MsofbtDgg;
import com.lanrobex.escher.record.container.MsofbtDggContainer;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainer;

/**
 * All sections inside this PPDrawingGroup section are encoded according to
 * the Office Escher file format specification [MS-ODRAW].
 */
public class PPDrawingGroup extends RecordContainer {

	public static final short TYPE = 1035;
	
	/**
	 * Raw bytes, held independently of dggContainer.
	 */
	private byte[] contents;
	
	private MsofbtDgg dgg;
	
	/* dgg is looked up lazily as the first MsofbtDgg child of dggContainer */
	private EscherRecordContainer dggContainer;
	
	/**
	 * Caches the first MsofbtDgg child found. If there is none, the search reruns on every call
	 * and returns null. Throws NullPointerException if setDggContainer was never called.
	 */
	public MsofbtDgg getEscherDggRecord() {
		if( dgg == null ) {
			for (EscherRecord r : dggContainer.getChildren()) {
				if( r instanceof MsofbtDgg ) {
					dgg=(MsofbtDgg) r;
					break;
				}
			}
		}
		return dgg;
	}
	
	public byte[] getContents() {
		return contents;
	}
	public void setContents(byte[] contents) {
		this.contents=contents;
	}
	public void setDggContainer(MsofbtDggContainer dggContainer) {
		this.dggContainer=dggContainer;
	}
	public EscherRecordContainer getDggContainer() {
		return dggContainer;
	}

	/**
	 * Always returns null.
	 */
	public Record[] getChildRecords(){
		return null;
	}
}
