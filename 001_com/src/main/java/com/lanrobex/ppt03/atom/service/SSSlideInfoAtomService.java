/*
 * Copies one record through unparsed: read takes a header of two shorts and an int and then that
 * many bytes as the raw body, and write replays header and body in the same order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.SSSlideInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class SSSlideInfoAtomService extends RecordAtomService {

	private SSSlideInfoAtom ssSlideInfoAtom;

	public SSSlideInfoAtom getSsSlideInfoAtom() {
		return ssSlideInfoAtom;
	}

	public void setSsSlideInfoAtom(SSSlideInfoAtom ssSlideInfoAtom) {
		this.ssSlideInfoAtom = ssSlideInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		ssSlideInfoAtom = new SSSlideInfoAtom();
		ssSlideInfoAtom.setProperty(ris.readShort());
		ssSlideInfoAtom.setType(ris.readShort());
		ssSlideInfoAtom.setLength(ris.readInt());
		// The body is stored whole and never parsed, so any field in it changes only by replacing
		// the raw bytes.
		ssSlideInfoAtom.setRawdata(ris.readBytes(ssSlideInfoAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getSsSlideInfoAtom().getProperty());
		ros.writeShort(getSsSlideInfoAtom().getType());
		ros.writeInt(getSsSlideInfoAtom().getLength());
		ros.writeBytes(getSsSlideInfoAtom().getRawdata());
	}

}
