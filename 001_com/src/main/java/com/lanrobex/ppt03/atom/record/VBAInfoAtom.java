/*
 * Type 1024 record holding three int values: a storage reference, a macro indicator and a version.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

/**
 * Specifies a collection of VBA macros for the document.
 * 
 */
public class VBAInfoAtom extends RecordAtom {
	public static final short TYPE = 1024;

	public static final int VBA_STORAGE_EMPTY = 0;
	public static final int VBA_STORAGE_FULL = 1;

	private int objStgDataRef;
	/**
	 * An int rather than a boolean, so any value is kept as given, not only the 0 and 1 held by
	 * the two public constants.
	 */
	private int hasMacros;
	private int version;

	public int getObjStgDataRef() {
		return objStgDataRef;
	}

	public void setObjStgDataRef(int objStgDataRef) {
		this.objStgDataRef = objStgDataRef;
	}

	public int getHasMacros() {
		return hasMacros;
	}

	public void setHasMacros(int hasMacros) {
		this.hasMacros = hasMacros;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
