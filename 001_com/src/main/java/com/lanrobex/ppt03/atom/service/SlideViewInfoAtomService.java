/*
 * Reads a slide view record into a new SlideViewInfoAtom: first the header's property, type and
 * length, then three booleans. write puts the same fields back in the same order, using an atom
 * that came from read or from the setter.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.SlideViewInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class SlideViewInfoAtomService extends RecordAtomService {
	private SlideViewInfoAtom slideViewInfoAtom;

	public SlideViewInfoAtom getSlideViewInfoAtom() {
		return slideViewInfoAtom;
	}

	public void setSlideViewInfoAtom(SlideViewInfoAtom slideViewInfoAtom) {
		this.slideViewInfoAtom = slideViewInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		slideViewInfoAtom = new SlideViewInfoAtom();
		slideViewInfoAtom.setProperty(ris.readShort());
		slideViewInfoAtom.setType(ris.readShort());
		slideViewInfoAtom.setLength(ris.readInt());
		// The flags come in a fixed order (show guides, snap to grid, snap to shape), and write
		// keeps that order so the record reads back the same; the stored length does not change
		// how many flags are read.
		slideViewInfoAtom.setShowGuides(ris.readBoolean());
		slideViewInfoAtom.setSnapToGrid(ris.readBoolean());
		slideViewInfoAtom.setSnapToShape(ris.readBoolean());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(slideViewInfoAtom.getProperty());
		ros.writeShort(slideViewInfoAtom.getType());
		ros.writeInt(slideViewInfoAtom.getLength());
		ros.writeBoolean(slideViewInfoAtom.isShowGuides());
		ros.writeBoolean(slideViewInfoAtom.isSnapToGrid());
		ros.writeBoolean(slideViewInfoAtom.isSnapToShape());
	}
}
