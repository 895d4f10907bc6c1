/*
 * Atom with type 1002 and no fields of its own.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class EndDocument extends RecordAtom {
	public final static short TYPE = (short) 1002;
}
