/*
 * Finds the BStore container among the direct children of the container held by the inherited
 * service field.
 */
package com.lanrobex.escher.record.container.service;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.container.MsofbtBstoreContainer;
import com.lanrobex.escher.record.service.EscherRecordContainerService;

import java.util.Iterator;

public class MsofbtDggContainerService extends EscherRecordContainerService {

	// 取出bstore对象
	public MsofbtBstoreContainer getBstore() {
		// 这里认为Bstore容器就一个了
		MsofbtBstoreContainer bstore = null;
		Iterator<EscherRecord> iter = container.getChildren().iterator();
		while (iter.hasNext()) {
			EscherRecord record = iter.next();
			if (record instanceof MsofbtBstoreContainer) {
				// The loop does not stop at a match, so with several BStore children the last one
				// is returned; with none the result is null.
				bstore = (MsofbtBstoreContainer) record;
			}
		}
		return bstore;
	}
}
