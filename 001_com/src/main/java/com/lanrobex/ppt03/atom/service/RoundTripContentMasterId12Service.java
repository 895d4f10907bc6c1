/*
 * Passes one record through without parsing its body: read fills a new atom with the two-short,
 * one-int header and the length-sized raw body, and write emits the header and raw body back in
 * the order they were read.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.RoundTripContentMasterId12;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class RoundTripContentMasterId12Service extends RecordAtomService {

	private RoundTripContentMasterId12 roundTripContentMasterId12;

	public RoundTripContentMasterId12 getRoundTripContentMasterId12() {
		return roundTripContentMasterId12;
	}

	public void setRoundTripContentMasterId12(
			RoundTripContentMasterId12 roundTripContentMasterId12) {
		this.roundTripContentMasterId12 = roundTripContentMasterId12;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		// Each read builds a new atom, so an object returned by an earlier get is not changed by a
		// later read.
		roundTripContentMasterId12 = new RoundTripContentMasterId12();
		roundTripContentMasterId12.setProperty(ris.readShort());
		roundTripContentMasterId12.setType(ris.readShort());
		roundTripContentMasterId12.setLength(ris.readInt());
		roundTripContentMasterId12.setRawdata(ris
				.readBytes(roundTripContentMasterId12.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getRoundTripContentMasterId12().getProperty());
		ros.writeShort(getRoundTripContentMasterId12().getType());
		ros.writeInt(getRoundTripContentMasterId12().getLength());
		ros.writeBytes(getRoundTripContentMasterId12().getRawdata());
	}

}
