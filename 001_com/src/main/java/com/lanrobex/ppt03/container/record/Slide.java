/*
 * Sheet of record type 1006 holding a slide atom, a slide persist atom, a drawing, a color scheme
 * and raw bytes. Its getters and setters pass these by reference. The sheet id is kept in the
 * inherited sheetId field and is 0 until set.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.SlideAtom;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;

public final class Slide extends SheetContainer {

	public static final short TYPE = 1006;

	private SlideAtom slideAtom;

	private SlidePersistAtom slidePersistAtom;

	private PPDrawing ppDrawing;

	private ColorSchemeAtom colorScheme;

	private byte[] remainingData;

	public SlidePersistAtom getSlidePersistAtom() {
		return slidePersistAtom;
	}

	public void setSlidePersistAtom(SlidePersistAtom slidePersistAtom) {
		this.slidePersistAtom = slidePersistAtom;
	}

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	/**
	 * @return the sheetId
	 */
	public int getSheetId() {
		return sheetId;
	}

	/**
	 * @param sheetId
	 *            the sheetId to set
	 */
	public void setSheetId(int sheetId) {
		this.sheetId = sheetId;
	}

	public SlideAtom getSlideAtom() {
		return slideAtom;
	}

	public void setSlideAtom(SlideAtom slideAtom) {
		this.slideAtom = slideAtom;
	}

	/**
	 * Returns the stored drawing. Code written against SheetContainer gets null from getPPDrawing
	 * for slides, so slide-specific code has to call this method instead.
	 */
	public PPDrawing getPpDrawing() {
		return ppDrawing;
	}

	public void setPpDrawing(PPDrawing ppDrawing) {
		this.ppDrawing = ppDrawing;
	}

	@Override
	public ColorSchemeAtom getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorSchemeAtom colorScheme) {
		this.colorScheme = colorScheme;
	}

	// Always returns null; the slide's drawing is available through getPpDrawing()
	@Override
	public PPDrawing getPPDrawing() {
		return null;
	}

}
