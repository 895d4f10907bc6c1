/*
 * Decodes a colour-scheme record twice over the same bytes: the body is first captured whole as
 * rawdata, then the stream is rewound and the same body is read again as eight int colour values.
 * write emits the header followed by the eight colour ints rather than rawdata, so edits made
 * through the colour setters are what reach the output.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ColorSchemeAtomService extends RecordAtomService {
	private ColorSchemeAtom colorSchemeAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		colorSchemeAtom = new ColorSchemeAtom();
		colorSchemeAtom.setProperty(ris.readShort());
		colorSchemeAtom.setType(ris.readShort());
		colorSchemeAtom.setLength(ris.readInt());
		colorSchemeAtom.setRawdata(ris.readBytes(colorSchemeAtom.getLength()));
		
		/**
		 * Resets the index to current record atom start
		 * for further processing.
		 */
		ris.offset -= colorSchemeAtom.getLength();
		
		// These eight reads assume the body holds at least eight ints; a shorter length would make
		// them run past this record's body into whatever follows in the stream.
		colorSchemeAtom.setBackgroundColourRGB(ris.readInt());
		colorSchemeAtom.setTextAndLinesColourRGB(ris.readInt());
		colorSchemeAtom.setShadowsColourRGB(ris.readInt());
		colorSchemeAtom.setTitleTextColourRGB(ris.readInt());
		colorSchemeAtom.setFillsColourRGB(ris.readInt());
		colorSchemeAtom.setAccentColourRGB(ris.readInt());
		colorSchemeAtom.setAccentAndHyperlinkColourRGB(ris.readInt());
		colorSchemeAtom.setAccentAndFollowingHyperlinkColourRGB(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getColorSchemeAtom().getProperty());
		ros.writeShort(this.getColorSchemeAtom().getType());
		ros.writeInt(this.getColorSchemeAtom().getLength());
		// Only the decoded colours are written here, so the length written above should count
		// exactly these eight ints for the output record to be self-consistent.
		ros.writeInt(this.getColorSchemeAtom().getBackgroundColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getTextAndLinesColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getShadowsColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getTitleTextColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getFillsColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getAccentColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getAccentAndHyperlinkColourRGB());
		ros.writeInt(this.getColorSchemeAtom().getAccentAndFollowingHyperlinkColourRGB());
		
	}

	public ColorSchemeAtom getColorSchemeAtom() {
		return colorSchemeAtom;
	}

	public void setColorSchemeAtom(ColorSchemeAtom colorSchemeAtom) {
		this.colorSchemeAtom = colorSchemeAtom;
	}

}
