/*
 * Collects the BSE atoms among the children of the container held by the inherited service,
 * keeping their order and skipping every other kind of record.
 */
package com.lanrobex.escher.record.container.service;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.escher.record.service.EscherRecordContainerService;

import java.util.ArrayList;
import java.util.Iterator;

public class MsofbtBstoreContainerService extends EscherRecordContainerService {

	// 取出bstore里边的所有BSE对象
	public ArrayList<MsofbtBSE> getAllBSE() {
		ArrayList<MsofbtBSE> bseList = new ArrayList<MsofbtBSE>();
		// Only direct children are scanned, so nested BSEs are not reached; with no matching child
		// the result is an empty list, not null.
		Iterator<EscherRecord> iter = container.getChildren().iterator();
		while (iter.hasNext()) {
			EscherRecord record = iter.next();
			if (record instanceof MsofbtBSE) {
				bseList.add((MsofbtBSE) record);
			}
		}

		return bseList;
	}
}
