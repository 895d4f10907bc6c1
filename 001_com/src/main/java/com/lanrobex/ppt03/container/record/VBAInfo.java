/*
 * Container of record type 1023 that keeps a single VBA info atom by reference; it is null until
 * setVbaInfoAtom is called.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.VBAInfoAtom;

public class VBAInfo extends RecordContainer {

	public static final short TYPE = 1023;

	private VBAInfoAtom vbaInfoAtom;

	public VBAInfoAtom getVbaInfoAtom() {
		return vbaInfoAtom;
	}

	public void setVbaInfoAtom(VBAInfoAtom vbaInfoAtom) {
		this.vbaInfoAtom = vbaInfoAtom;
	}
	
	
}
