package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.ExEmbedAtom;
import com.lanrobex.ppt03.atom.record.ExOleObjAtom;
import com.lanrobex.ppt03.atom.record.ExOleObjStgAtom;

public class ExOleEmbedContainer extends RecordContainer {

	/**
	 * Same type value as ExEmbed.
	 */
	public static final short TYPE = 4044;

	/**
	 * These three atoms are set independently. Any of them stays null if its setter is never
	 * called.
	 */
	private ExOleObjStgAtom exOleObjStgAtom;

	private ExOleObjAtom exOleObjAtom;

	private ExEmbedAtom exembedAtom;

	/**
	 * The setter stores this array as given, and getRemainingData later returns that same array.
	 */
	private byte[] remainingData;


	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	/**
	 * @return the exOleObjStgAtom
	 */
	public ExOleObjStgAtom getExOleObjStgAtom() {
		return exOleObjStgAtom;
	}

	/**
	 * @param exOleObjStgAtom
	 *            the exOleObjStgAtom to set
	 */
	public void setExOleObjStgAtom(ExOleObjStgAtom exOleObjStgAtom) {
		this.exOleObjStgAtom = exOleObjStgAtom;
	}

	/**
	 * @return the exembedAtom
	 */
	public ExEmbedAtom getExembedAtom() {
		return exembedAtom;
	}

	/**
	 * @param exembedAtom
	 *            the exembedAtom to set
	 */
	public void setExembedAtom(ExEmbedAtom exembedAtom) {
		this.exembedAtom = exembedAtom;
	}

	/**
	 * @return the remainingData
	 */
	public byte[] getRemainingData() {
		return remainingData;
	}

	/**
	 * @return the exOleObjAtom
	 */
	public ExOleObjAtom getExOleObjAtom() {
		return exOleObjAtom;
	}

	/**
	 * @param exOleObjAtom
	 *            the exOleObjAtom to set
	 */
	public void setExOleObjAtom(ExOleObjAtom exOleObjAtom) {
		this.exOleObjAtom = exOleObjAtom;
	}

}
