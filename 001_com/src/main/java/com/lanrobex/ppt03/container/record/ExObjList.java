/*
 * Container of record type 1033 holding the external object list atom, a list of OLE embed
 * containers and a raw byte array.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.ExObjListAtom;

import java.util.ArrayList;

public class ExObjList extends RecordContainer {

	public static final short TYPE = 1033;

	private ExObjListAtom exObjListAtom;

	/**
	 * Stored and returned by reference, so changes made through the getter's result are visible in
	 * this object; it is null until set.
	 */
	private ArrayList<ExOleEmbedContainer> exOleEmbedContainer;

	/**
	 * Returned as the same array that was passed to setRemainingData.
	 */
	private byte[] remainingData;

	public byte[] getRemainingData() {
		return remainingData;
	}

	public ArrayList<ExOleEmbedContainer> getExOleEmbedContainer() {
		return exOleEmbedContainer;
	}

	public void setExOleEmbedContainer(
			ArrayList<ExOleEmbedContainer> exOleEmbedContainer) {
		this.exOleEmbedContainer = exOleEmbedContainer;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	/**
	 * @return the exObjListAtom
	 */
	public ExObjListAtom getExObjListAtom() {
		return exObjListAtom;
	}

	/**
	 * @param exObjListAtom
	 *            the exObjListAtom to set
	 */
	public void setExObjListAtom(ExObjListAtom exObjListAtom) {
		this.exObjListAtom = exObjListAtom;
	}

}
