/*
 * Holds one block's payload as ints, which SheetMapUtil decodes into runs of a header followed by
 * values.
 */
package com.lanrobex.ppt03.sheetmap.record;

import com.lanrobex.ppt03.RecordAtom;

public class PersistPtrIncrementalBlock extends RecordAtom {

	public static final short TYPE = 6002;
	
	private int[] persistData;

	public int[] getPersistData() {
		return persistData;
	}

	public void setPersistData(int[] persistData) {
		this.persistData = persistData;
	}

}
