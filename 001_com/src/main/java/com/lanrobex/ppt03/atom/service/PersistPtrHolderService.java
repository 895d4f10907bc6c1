/*
 * Implements IOService directly rather than extending RecordAtomService, reading one record into a
 * new holder: a header of two shorts and an int, then that many body bytes kept raw.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.atom.record.PersistPtrHolder;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class PersistPtrHolderService implements IOService {

	private PersistPtrHolder persistPtrHolder;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		persistPtrHolder = new PersistPtrHolder();
		persistPtrHolder.setProperty(ris.readShort());
		persistPtrHolder.setType(ris.readShort());
		persistPtrHolder.setLength(ris.readInt());
		persistPtrHolder.setRawdata(ris.readBytes(persistPtrHolder.getLength()));

	}

	/**
	 * Writes nothing; a holder read here does not appear in the output.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {

	}

	public PersistPtrHolder getPersistPtrHolder() {
		return persistPtrHolder;
	}

	public void setPersistPtrHolder(PersistPtrHolder persistPtrHolder) {
		this.persistPtrHolder = persistPtrHolder;
	}

}
