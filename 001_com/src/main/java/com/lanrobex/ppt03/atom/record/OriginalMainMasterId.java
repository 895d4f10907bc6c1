/*
 * Holds a single int, a main master id, with a getter and setter and no checks.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class OriginalMainMasterId extends RecordAtom {
	private int mainMasterId;

	public int getMainMasterId() {
		return mainMasterId;
	}

	public void setMainMasterId(int mainMasterId) {
		this.mainMasterId = mainMasterId;
	}
}
