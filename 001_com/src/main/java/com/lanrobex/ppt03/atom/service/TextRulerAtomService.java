/*
 * Reads a ruler record into a TextRulerAtom and writes it back. Read decodes the flag word into
 * one boolean per field, then reads only the flagged fields. Write replays the same fields in the
 * same order, so the booleans decide both the layout that is read and the layout that is written.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextRulerAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.service.TabStopsService;

import java.io.IOException;

/**
 * A ruler is a flag word and the fields it names: the number of levels, the default tab size, the
 * tab stops, then the left margin and the indent of each of the five levels.
 */
public class TextRulerAtomService extends RecordAtomService {
	private TextRulerAtom textRulerAtom;

	public TextRulerAtom getTextRulerAtom() {
		return textRulerAtom;
	}

	public void setTextRulerAtom(TextRulerAtom textRulerAtom) {
		this.textRulerAtom = textRulerAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		TextRulerAtom r = textRulerAtom = new TextRulerAtom();
		r.setProperty(ris.readShort());
		r.setType(ris.readShort());
		r.setLength(ris.readInt());
		// The raw word is kept as well as the booleans. Write puts this word back, so bits that
		// have no field here, above 0x1000, survive a round trip.
		int flags = ris.readInt();
		r.setFlags(flags);
		r.setFDefaultTabSize((flags & 0x1) != 0);
		r.setFCLevels((flags & 0x2) != 0);
		r.setFTabStops((flags & 0x4) != 0);
		r.setFLeftMargin1((flags & 0x8) != 0);
		r.setFLeftMargin2((flags & 0x10) != 0);
		r.setFLeftMargin3((flags & 0x20) != 0);
		r.setFLeftMargin4((flags & 0x40) != 0);
		r.setFLeftMargin5((flags & 0x80) != 0);
		r.setFIndent1((flags & 0x100) != 0);
		r.setFIndent2((flags & 0x200) != 0);
		r.setFIndent3((flags & 0x400) != 0);
		r.setFIndent4((flags & 0x800) != 0);
		r.setFIndent5((flags & 0x1000) != 0);
		// Stream order differs from bit order: the level count (bit 0x2) comes before the default
		// tab size (bit 0x1).
		if (r.isFCLevels()) {
			r.setCLevels(ris.readShort());
		}
		if (r.isFDefaultTabSize()) {
			r.setDefaultTabSize(ris.readShort());
		}
		// Tab stops have their own layout, which TabStopsService reads from the current offset.
		if (r.isFTabStops()) {
			TabStopsService tabs = new TabStopsService();
			tabs.read(ris);
			r.setTabs(tabs.getTabStops());
		}
		// Margin and indent alternate for each level. For example, flags 0x0109 read the default
		// tab size, then left margin 1, then indent 1: six bytes after the flag word.
		if (r.isFLeftMargin1()) r.setLeftMargin1(ris.readShort());
		if (r.isFIndent1()) r.setIndent1(ris.readShort());
		if (r.isFLeftMargin2()) r.setLeftMargin2(ris.readShort());
		if (r.isFIndent2()) r.setIndent2(ris.readShort());
		if (r.isFLeftMargin3()) r.setLeftMargin3(ris.readShort());
		if (r.isFIndent3()) r.setIndent3(ris.readShort());
		if (r.isFLeftMargin4()) r.setLeftMargin4(ris.readShort());
		if (r.isFIndent4()) r.setIndent4(ris.readShort());
		if (r.isFLeftMargin5()) r.setLeftMargin5(ris.readShort());
		if (r.isFIndent5()) r.setIndent5(ris.readShort());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		TextRulerAtom r = textRulerAtom;
		ros.writeShort(r.getProperty());
		ros.writeShort(r.getType());
		ros.writeInt(r.getLength());
		// The flag word is written from the stored value, while the fields follow the booleans, so
		// changing which fields are present means setting both.
		ros.writeInt(r.getFlags());
		if (r.isFCLevels()) ros.writeShort(r.getCLevels());
		if (r.isFDefaultTabSize()) ros.writeShort(r.getDefaultTabSize());
		if (r.isFTabStops()) {
			TabStopsService tabs = new TabStopsService();
			tabs.setTabStops(r.getTabs());
			tabs.write(ros);
		}
		if (r.isFLeftMargin1()) ros.writeShort(r.getLeftMargin1());
		if (r.isFIndent1()) ros.writeShort(r.getIndent1());
		if (r.isFLeftMargin2()) ros.writeShort(r.getLeftMargin2());
		if (r.isFIndent2()) ros.writeShort(r.getIndent2());
		if (r.isFLeftMargin3()) ros.writeShort(r.getLeftMargin3());
		if (r.isFIndent3()) ros.writeShort(r.getIndent3());
		if (r.isFLeftMargin4()) ros.writeShort(r.getLeftMargin4());
		if (r.isFIndent4()) ros.writeShort(r.getIndent4());
		if (r.isFLeftMargin5()) ros.writeShort(r.getLeftMargin5());
		if (r.isFIndent5()) ros.writeShort(r.getIndent5());
	}
}
