/*
 * Reads and writes a view record. After the header come the current and previous X and Y scales,
 * each a numerator and a denominator, then the view size, the origin, two flags and trailing bytes
 * kept unread. Write emits the same fields in the same order, then the trailing bytes, so a record
 * round-trips as read.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ViewInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ViewInfoAtomService extends RecordAtomService {
	private ViewInfoAtom viewInfoAtom;

	public ViewInfoAtom getViewInfoAtom() {
		return viewInfoAtom;
	}

	public void setViewInfoAtom(ViewInfoAtom viewInfoAtom) {
		this.viewInfoAtom = viewInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		viewInfoAtom = new ViewInfoAtom();
		viewInfoAtom.setProperty(ris.readShort());
		viewInfoAtom.setType(ris.readShort());
		viewInfoAtom.setLength(ris.readInt());
		// Each scale is kept as its numerator and denominator ints rather than a computed ratio,
		// so a zero denominator is stored unchanged.
		viewInfoAtom.setCurScaleXnumer(ris.readInt());
		viewInfoAtom.setCurScaleXdenom(ris.readInt());
		viewInfoAtom.setCurScaleYnumer(ris.readInt());
		viewInfoAtom.setCurScaleYdenom(ris.readInt());
		viewInfoAtom.setPrevScaleXnumer(ris.readInt());
		viewInfoAtom.setPrevScaleXdenom(ris.readInt());
		viewInfoAtom.setPrevScaleYnumer(ris.readInt());
		viewInfoAtom.setPrevScaleYdenom(ris.readInt());
		viewInfoAtom.setViewSizeX(ris.readInt());
		viewInfoAtom.setViewSizeY(ris.readInt());
		viewInfoAtom.setOriginX(ris.readInt());
		viewInfoAtom.setOriginY(ris.readInt());
		viewInfoAtom.setVarScale(ris.readBoolean());
		viewInfoAtom.setDraftMode(ris.readBoolean());
		// The code counts the known fields as 50 bytes: twelve 4-byte ints make 48, plus the two
		// flags. A body length of 56 therefore leaves 6 reserved bytes.
		viewInfoAtom.setReserved(ris.readBytes(viewInfoAtom.getLength() - 50));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(viewInfoAtom.getProperty());
		ros.writeShort(viewInfoAtom.getType());
		// The length written is the one read; it matches the body only while the reserved bytes
		// keep their read size.
		ros.writeInt(viewInfoAtom.getLength());
		ros.writeInt(viewInfoAtom.getCurScaleXnumer());
		ros.writeInt(viewInfoAtom.getCurScaleXdenom());
		ros.writeInt(viewInfoAtom.getCurScaleYnumer());
		ros.writeInt(viewInfoAtom.getCurScaleYdenom());
		ros.writeInt(viewInfoAtom.getPrevScaleXnumer());
		ros.writeInt(viewInfoAtom.getPrevScaleXdenom());
		ros.writeInt(viewInfoAtom.getPrevScaleYnumer());
		ros.writeInt(viewInfoAtom.getPrevScaleYdenom());
		ros.writeInt(viewInfoAtom.getViewSizeX());
		ros.writeInt(viewInfoAtom.getViewSizeY());
		ros.writeInt(viewInfoAtom.getOriginX());
		ros.writeInt(viewInfoAtom.getOriginY());
		ros.writeBoolean(viewInfoAtom.isVarScale());
		ros.writeBoolean(viewInfoAtom.isDraftMode());
		ros.writeBytes(viewInfoAtom.getReserved());
	}
}
