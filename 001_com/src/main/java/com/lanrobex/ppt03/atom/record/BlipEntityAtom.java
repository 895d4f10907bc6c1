/*
 * Atom of type 2041 that holds a blip type byte and either a bitmap or a metafile escher record.
 * The setters take any EscherRecord but narrow it to the expected subtype.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtBlipBitmap;
import com.lanrobex.escher.record.atom.MsofbtMetafileBlip;
import com.lanrobex.ppt03.RecordAtom;

public class BlipEntityAtom extends RecordAtom {
	public final static short TYPE = (short) 2041;
	private byte winBlipType;
	private byte unused;
	private MsofbtBlipBitmap blip;
	private MsofbtMetafileBlip mblip;

	public byte getWinBlipType() {
		return winBlipType;
	}

	public void setWinBlipType(byte winBlipType) {
		this.winBlipType = winBlipType;
	}

	public byte getUnused() {
		return unused;
	}

	public void setUnused(byte unused) {
		this.unused = unused;
	}

	public MsofbtBlipBitmap getBlip() {
		return blip;
	}

	/**
	 * Casts to MsofbtBlipBitmap, so passing any other escher record type throws
	 * ClassCastException. Null is accepted.
	 */
	public void setBlip(EscherRecord blip) {
		this.blip = (MsofbtBlipBitmap) blip;
	}

	public MsofbtMetafileBlip getMblip() {
		return mblip;
	}

	/**
	 * Casts to MsofbtMetafileBlip, so any other escher record type throws ClassCastException. Null
	 * is accepted.
	 */
	public void setMblip(EscherRecord mblip) {
		this.mblip = (MsofbtMetafileBlip) mblip;
	}
}
