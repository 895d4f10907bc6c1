/*
 * Sheet of record type 4041 holding a drawing, a color scheme atom and raw bytes. It implements
 * the four abstract SheetContainer methods by returning its stored drawing and scheme and by
 * reading or writing the inherited sheetId field.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;

/**
 * HandOut 归档对象
 * 
 */
public final class HandOut extends SheetContainer {

	public static final short TYPE = 4041;

	private PPDrawing ppDrawing;

	private ColorSchemeAtom colorSchemeAtom;

	private byte[] remainingData;

	/**
	 * The drawing and scheme have setters only here; they are read back through getPPDrawing and
	 * getColorScheme.
	 */
	public void setPpDrawing(PPDrawing ppDrawing) {
		this.ppDrawing = ppDrawing;
	}

	public void setColorSchemeAtom(ColorSchemeAtom colorSchemeAtom) {
		this.colorSchemeAtom = colorSchemeAtom;
	}

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	@Override
	public ColorSchemeAtom getColorScheme() {
		return this.colorSchemeAtom;
	}

	@Override
	public PPDrawing getPPDrawing() {
		return ppDrawing;
	}

	@Override
	public int getSheetId() {
		return this.sheetId;
	}

	@Override
	public void setSheetId(int sheetId) {
		this.sheetId=sheetId;
	}

}
