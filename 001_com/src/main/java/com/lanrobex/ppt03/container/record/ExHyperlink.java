/*
 * Container of record type 4055 that pairs a hyperlink atom with two CString records, A and B. All
 * three are held by reference and stay null until their setters run.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.CString;
import com.lanrobex.ppt03.atom.record.ExHyperlinkAtom;

public class ExHyperlink extends RecordContainer {

	public static final short TYPE = 4055;

	private ExHyperlinkAtom linkAtom;

	/**
	 * Two independent fields; nothing here ties either string to the link atom or checks that both
	 * are present.
	 */
	private CString linkDetailsA;
	private CString linkDetailsB;

	/**
	 * @return the linkAtom
	 */
	public ExHyperlinkAtom getLinkAtom() {
		return linkAtom;
	}

	/**
	 * @param linkAtom
	 *            the linkAtom to set
	 */
	public void setLinkAtom(ExHyperlinkAtom linkAtom) {
		this.linkAtom = linkAtom;
	}

	public CString getLinkDetailsA() {
		return linkDetailsA;
	}

	public void setLinkDetailsA(CString linkDetailsA) {
		this.linkDetailsA = linkDetailsA;
	}

	public CString getLinkDetailsB() {
		return linkDetailsB;
	}

	public void setLinkDetailsB(CString linkDetailsB) {
		this.linkDetailsB = linkDetailsB;
	}

}
