/*
 * Sheet of record type 1008 holding a slide persist atom, a notes atom, a drawing, a color scheme
 * and raw bytes. It implements the SheetContainer methods from its own fields and the inherited
 * sheetId, which is 0 until set.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.NotesAtom;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;

/**
 * Notes 归档对象
 * 
 */
public final class Notes extends SheetContainer {

	public static final short TYPE = 1008;

	/**
	 * The field name matches its type name. Inside setSlidePersistAtom the unqualified name still
	 * refers to this field, because the parameter is spelled with a lower-case s.
	 */
	private SlidePersistAtom SlidePersistAtom;

	private NotesAtom notesAtom;
	private PPDrawing ppDrawing;

	private ColorSchemeAtom colorScheme;

	private byte[] remainingData;

	public SlidePersistAtom getSlidePersistAtom() {
		return SlidePersistAtom;
	}

	public void setSlidePersistAtom(SlidePersistAtom slidePersistAtom) {
		SlidePersistAtom = slidePersistAtom;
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

	public NotesAtom getNotesAtom() {
		return notesAtom;
	}

	public void setNotesAtom(NotesAtom notesAtom) {
		this.notesAtom = notesAtom;
	}

	/**
	 * Read back only through getPPDrawing; Notes has no getPpDrawing, unlike Slide.
	 */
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

	@Override
	public PPDrawing getPPDrawing() {
		return this.ppDrawing;
	}

}
