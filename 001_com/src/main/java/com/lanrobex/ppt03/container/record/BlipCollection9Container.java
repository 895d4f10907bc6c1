/*
 * Container of record type 2040 that keeps a single BlipEntityAtom by reference, with no checks;
 * it is null until set.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.BlipEntityAtom;

public class BlipCollection9Container extends RecordContainer {

	public static final short TYPE = 2040;

	private BlipEntityAtom blipEntityAtom;

	public BlipEntityAtom getBlipEntityAtom() {
		return blipEntityAtom;
	}

	public void setBlipEntityAtom(BlipEntityAtom blipEntityAtom) {
		this.blipEntityAtom = blipEntityAtom;
	}

}
