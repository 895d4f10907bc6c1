/*
 * Looks up two kinds of child records of an Environment container: its font collection and its
 * text master style atom. Each getter scans the inherited container's children in order and
 * returns the first child whose type matches, cast to the expected class, or null when none does.
 * DocumentService wraps its Environment child in this service to answer its own getters.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;
import com.lanrobex.ppt03.container.record.FontCollection;

import java.util.Iterator;

public class EnvironmentService extends RecordContainerService {
	
	private static final int RT_FONT_COLLECTION = 2005;
	
	private static final int RT_STOC_TX_MASTER_STYLE = 4003;
	
	/**
	 * 返回Environment下的FontCollection.
	 */
	public FontCollection getFontCollection() {
		FontCollection collection = null;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() == RT_FONT_COLLECTION) {
				collection = (FontCollection) rc;
				break;
			}
		}
		return collection;
	}
	
	/**
	 * 返回Environment下的TxMasterStyleAtom.
	 */
	public TxMasterStyleAtom getTxMasterStyleAtom() {
		TxMasterStyleAtom txMasterStyleAtom = null;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() == RT_STOC_TX_MASTER_STYLE) {
				txMasterStyleAtom = (TxMasterStyleAtom) rc;
				break;
			}
		}
		return txMasterStyleAtom;
	}
}
