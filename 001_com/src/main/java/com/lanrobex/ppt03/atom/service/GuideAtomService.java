/*
 * Reads a guide record as a header plus raw body, then rewinds the stream to parse the body as two
 * ints, a type and a position. write emits the header followed by those two ints rather than the
 * raw bytes, so changes to the parsed fields are what reach the output.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.GuideAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class GuideAtomService extends RecordAtomService{

	private GuideAtom guideAtom;
	
	
	
	public GuideAtom getGuideAtom() {
		return guideAtom;
	}



	public void setGuideAtom(GuideAtom guideAtom) {
		this.guideAtom = guideAtom;
	}



	@Override
	public void read(RecordInputStream ris) throws IOException {
		guideAtom = new GuideAtom();
		
		guideAtom.setProperty(ris.readShort());
		guideAtom.setType(ris.readShort());
		guideAtom.setLength(ris.readInt());
		guideAtom.setRawdata(ris.readBytes(guideAtom.getLength()));
		
		// step back to parse the fields out of the raw data
		ris.offset-=guideAtom.getLength();
		
		// After the rewind these two ints occupy body bytes 0 to 7; with a length of 8, the stream
		// ends exactly where the raw read had left it.
		guideAtom.set_type(ris.readInt());
		guideAtom.setPosition(ris.readInt());
		
		this.setGuideAtom(guideAtom);
		
	}

	/**
	 * The stored length is written unchanged, and it should stay 8 to describe the two ints that
	 * follow.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getGuideAtom().getProperty());
		ros.writeShort(this.getGuideAtom().getType());
		ros.writeInt(this.getGuideAtom().getLength());
		ros.writeInt(this.getGuideAtom().get_type());
		ros.writeInt(this.getGuideAtom().getPosition());
	}

}
