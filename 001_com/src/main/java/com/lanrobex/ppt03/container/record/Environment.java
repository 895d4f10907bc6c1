/*
 * Container of record type 1010 holding the font collection, one text master style atom and a raw
 * byte array. Each field is set and read by reference with no validation, and unset fields stay
 * null.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;

public class Environment extends RecordContainer {

	public static final short TYPE = 1010;

	private FontCollection fontCollection;

	private TxMasterStyleAtom txMasterStyleAtom;

	private byte[] remainingData;

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	public FontCollection getFontCollection() {
		return fontCollection;
	}

	public void setFontCollection(FontCollection fontCollection) {
		this.fontCollection = fontCollection;
	}

	public TxMasterStyleAtom getTxMasterStyleAtom() {
		return txMasterStyleAtom;
	}

	public void setTxMasterStyleAtom(TxMasterStyleAtom txMasterStyleAtom) {
		this.txMasterStyleAtom = txMasterStyleAtom;
	}

}
