/*
 * Container of record type 4044 that holds one OLE storage atom by reference. ExOleEmbedContainer
 * declares the same type number.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.ExOleObjStgAtom;

public class ExEmbed extends RecordContainer {

	public static final short TYPE = 4044;

	private ExOleObjStgAtom stgAtom;

	/**
	 * @return the stgAtom
	 */
	public ExOleObjStgAtom getStgAtom() {
		return stgAtom;
	}

	/**
	 * @param stgAtom
	 *            the stgAtom to set
	 */
	public void setStgAtom(ExOleObjStgAtom stgAtom) {
		this.stgAtom = stgAtom;
	}

}
