/*
 * Reads one record as a header of two shorts and an int, followed by a raw body whose byte count
 * is that int, and writes it back in the same order. read replaces the held record each time it
 * runs, and write serializes the current one.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.InteractiveInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class InteractiveInfoAtomService extends RecordAtomService{

	private InteractiveInfoAtom interactiveInfoAtom;
	
	public InteractiveInfoAtom getInteractiveInfoAtom() {
		return interactiveInfoAtom;
	}

	public void setInteractiveInfoAtom(InteractiveInfoAtom interactiveInfoAtom) {
		this.interactiveInfoAtom = interactiveInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		interactiveInfoAtom  = new InteractiveInfoAtom();

		interactiveInfoAtom.setProperty(ris.readShort());
		interactiveInfoAtom.setType(ris.readShort());
		interactiveInfoAtom.setLength(ris.readInt());
		// For a length of 16, this reads 16 bytes, and the record then spans 24 bytes counting the
		// header.
		interactiveInfoAtom.setRawdata(ris.readBytes(interactiveInfoAtom.getLength()));
		
	}

	/**
	 * The order mirrors read, so output from this method can be parsed again by read; the held
	 * record must be set before this is called.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getInteractiveInfoAtom().getProperty());
		ros.writeShort(this.getInteractiveInfoAtom().getType());
		ros.writeInt(this.getInteractiveInfoAtom().getLength());
		ros.writeBytes(this.getInteractiveInfoAtom().getRawdata());
	}
	
	
	
}
