/*
 * Sheet of record type 1016 holding a slide atom, arrays of text master style and color scheme
 * atoms, a single color scheme, a drawing, an associated Slide and raw bytes. getColorScheme
 * returns the single colorScheme field, not an entry of the clrscheme array. getPPDrawing returns
 * the drawing given to setPpDrawing, and the sheet id lives in the inherited sheetId field.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.SlideAtom;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;

/**
 * MainMaster 归档对象
 * 
 */
public final class MainMaster extends SheetContainer {

	public static final short TYPE = 1016;

	private SlideAtom slideAtom;

	/**
	 * Both arrays are kept by reference and may have any length; nothing here checks them or
	 * relates them to the single colorScheme field.
	 */
	private TxMasterStyleAtom[] txmasters;

	private ColorSchemeAtom[] clrscheme;

	private ColorSchemeAtom colorScheme;

	private PPDrawing ppDrawing;

	/**
	 * Independent of the drawing and slide atom; it is set only through setSlide.
	 */
	private Slide slide;

	private byte[] remainingData;

	public Slide getSlide() {
		return slide;
	}

	public void setSlide(Slide slide) {
		this.slide = slide;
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

	public void setPpDrawing(PPDrawing ppDrawing) {
		this.ppDrawing = ppDrawing;
	}

	public TxMasterStyleAtom[] getTxmasters() {
		return txmasters;
	}

	public void setTxmasters(TxMasterStyleAtom[] txmasters) {
		this.txmasters = txmasters;
	}

	public ColorSchemeAtom[] getClrscheme() {
		return clrscheme;
	}

	public void setClrscheme(ColorSchemeAtom[] clrscheme) {
		this.clrscheme = clrscheme;
	}

	@Override
	public ColorSchemeAtom getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorSchemeAtom colorScheme) {
		this.colorScheme = colorScheme;
	}

	@Override
	public PPDrawing getPPDrawing() {
		return this.ppDrawing;
	}
}
