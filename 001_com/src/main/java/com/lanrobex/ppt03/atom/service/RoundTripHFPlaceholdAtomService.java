/*
 * Copies a record through unparsed: read stores the header fields and the body as raw bytes sized
 * by the header's length, and write emits them in the same order with no change.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.RoundTripHFPlaceholdAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class RoundTripHFPlaceholdAtomService extends RecordAtomService {

	private RoundTripHFPlaceholdAtom roundTripHFPlaceholdAtom;

	public RoundTripHFPlaceholdAtom getRoundTripHFPlaceholdAtom() {
		return roundTripHFPlaceholdAtom;
	}

	public void setRoundTripHFPlaceholdAtom(
			RoundTripHFPlaceholdAtom roundTripHFPlaceholdAtom) {
		this.roundTripHFPlaceholdAtom = roundTripHFPlaceholdAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		roundTripHFPlaceholdAtom = new RoundTripHFPlaceholdAtom();
		roundTripHFPlaceholdAtom.setProperty(ris.readShort());
		roundTripHFPlaceholdAtom.setType(ris.readShort());
		roundTripHFPlaceholdAtom.setLength(ris.readInt());
		// Reading the whole body here leaves the stream at whatever follows this record.
		roundTripHFPlaceholdAtom.setRawdata(ris
				.readBytes(roundTripHFPlaceholdAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Throws NullPointerException if neither read nor the setter has supplied an atom.
		ros.writeShort(getRoundTripHFPlaceholdAtom().getProperty());
		ros.writeShort(getRoundTripHFPlaceholdAtom().getType());
		ros.writeInt(getRoundTripHFPlaceholdAtom().getLength());
		ros.writeBytes(getRoundTripHFPlaceholdAtom().getRawdata());
	}

}
