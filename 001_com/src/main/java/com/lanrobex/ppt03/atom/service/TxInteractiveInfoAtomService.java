/*
 * Reads and writes a record whose body is two ints, the begin and end character positions, after
 * the usual header of a short property, a short type and an int length. Write emits them in the
 * same order with the stored length.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TxInteractiveInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class TxInteractiveInfoAtomService extends RecordAtomService {
	private TxInteractiveInfoAtom txInteractiveInfoAtom;

	public TxInteractiveInfoAtom getTxInteractiveInfoAtom() {
		return txInteractiveInfoAtom;
	}

	public void setTxInteractiveInfoAtom(TxInteractiveInfoAtom txInteractiveInfoAtom) {
		this.txInteractiveInfoAtom = txInteractiveInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		txInteractiveInfoAtom = new TxInteractiveInfoAtom();
		txInteractiveInfoAtom.setProperty(ris.readShort());
		txInteractiveInfoAtom.setType(ris.readShort());
		txInteractiveInfoAtom.setLength(ris.readInt());
		// Begin is read before end, and write keeps that order; no check relates the two values.
		txInteractiveInfoAtom.setBeginChar(ris.readInt());
		txInteractiveInfoAtom.setEndChar(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(txInteractiveInfoAtom.getProperty());
		ros.writeShort(txInteractiveInfoAtom.getType());
		// The length is echoed as read, not recounted from the two ints written after it.
		ros.writeInt(txInteractiveInfoAtom.getLength());
		ros.writeInt(txInteractiveInfoAtom.getBeginChar());
		ros.writeInt(txInteractiveInfoAtom.getEndChar());
	}
}
