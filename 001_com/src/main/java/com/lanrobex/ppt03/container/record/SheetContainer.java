package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;

/**
 * Common base of the sheets (slides, notes, handout and main master) in the
 * PowerPoint document stream.
 */
public abstract class SheetContainer extends RecordContainer {

	/**
	 * Every subclass reads and writes this field through getSheetId and setSheetId. It defaults to
	 * 0.
	 */
	protected int sheetId;

	abstract public ColorSchemeAtom getColorScheme();

	abstract public PPDrawing getPPDrawing();

	abstract public int getSheetId();

	abstract public void setSheetId(int sheetId);

}
