/*
 * Container of record type 2005 that keeps the font entity atoms in one list. The list is shared
 * with callers by reference and is null until setFonts runs.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.FontEntityAtom;

import java.util.ArrayList;

public class FontCollection extends RecordContainer {

	public static final short TYPE = 2005;

	private ArrayList<FontEntityAtom> fonts;

	public ArrayList<FontEntityAtom> getFonts() {
		return fonts;
	}

	public void setFonts(ArrayList<FontEntityAtom> fonts) {
		this.fonts = fonts;
	}

}
