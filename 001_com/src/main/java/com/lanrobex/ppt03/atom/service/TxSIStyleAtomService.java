/*
 * Reads a record whose body is one text-exception block with no run count in front of it. A
 * TextSIExceptionService reads the block, and it is wrapped in a TextSIRunService so the atom
 * holds the same type as the runs of a TextSpecInfoAtom.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TxSIStyleAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

import com.lanrobex.ppt03.run.record.service.TextSIExceptionService;
import com.lanrobex.ppt03.run.record.service.TextSIRunService;

public class TxSIStyleAtomService extends RecordAtomService {
	private TxSIStyleAtom txSIStyleAtom;

	public TxSIStyleAtom getTxSIStyleAtom() {
		return txSIStyleAtom;
	}

	public void setTxSIStyleAtom(TxSIStyleAtom txSIStyleAtom) {
		this.txSIStyleAtom = txSIStyleAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		txSIStyleAtom = new TxSIStyleAtom();
		txSIStyleAtom.setProperty(ris.readShort());
		txSIStyleAtom.setType(ris.readShort());
		txSIStyleAtom.setLength(ris.readInt());
		TextSIExceptionService exception = new TextSIExceptionService();
		exception.read(ris);
		// This run never reads from the stream; only its exception part comes from the record.
		TextSIRunService run = new TextSIRunService();
		run.setTextExceptionService(exception);
		txSIStyleAtom.setTextSIRunService(run);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(txSIStyleAtom.getProperty());
		ros.writeShort(txSIStyleAtom.getType());
		ros.writeInt(txSIStyleAtom.getLength());
		// Only the exception is written, never the run's own fields, matching what read took in.
		txSIStyleAtom.getTextSIRunService().getTextExceptionService().write(ros);
	}
}
