/*
 * Holds a metafile blip's header fields and picture bytes as plain values filled in by a reader.
 * Unlike the atoms here that carry a TYPE constant, it has none and does not override getType. Its
 * kind therefore comes from the inherited type field, which getSignature maps to the instance
 * value for that kind.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * A metafile blip (EMF, WMF, PICT): its ids, bounds, size and the picture bytes, compressed or not.
 */
public class MsofbtMetafileBlip extends EscherRecordAtom {

	private byte[] uid;
	private byte[] primaryUid;
	private int cb;
	private int rcBoundsX1;
	private int rcBoundsY1;
	private int rcBoundsX2;
	private int rcBoundsY2;
	private int ptSizeW;
	private int ptSizeH;
	private int cbSave;
	private byte compression;
	private byte filter;
	/**
	 * Picture bytes as stored; nothing in this class decompresses them, whatever compression
	 * holds.
	 */
	private byte[] raw_pictureData;
	private byte[] remainingData;

	public void setUid(byte[] uid) {
		this.uid = uid;
	}

	public void setPrimaryUid(byte[] primaryUid) {
		this.primaryUid = primaryUid;
	}

	public void setCb(int cb) {
		this.cb = cb;
	}

	public int getRcBoundsX1() {
		return rcBoundsX1;
	}

	public void setRcBoundsX1(int rcBoundsX1) {
		this.rcBoundsX1 = rcBoundsX1;
	}

	public int getRcBoundsY1() {
		return rcBoundsY1;
	}

	public void setRcBoundsY1(int rcBoundsY1) {
		this.rcBoundsY1 = rcBoundsY1;
	}

	public int getRcBoundsX2() {
		return rcBoundsX2;
	}

	public void setRcBoundsX2(int rcBoundsX2) {
		this.rcBoundsX2 = rcBoundsX2;
	}

	public int getRcBoundsY2() {
		return rcBoundsY2;
	}

	public void setRcBoundsY2(int rcBoundsY2) {
		this.rcBoundsY2 = rcBoundsY2;
	}

	public void setPtSizeW(int ptSizeW) {
		this.ptSizeW = ptSizeW;
	}

	public void setPtSizeH(int ptSizeH) {
		this.ptSizeH = ptSizeH;
	}

	public int getCbSave() {
		return cbSave;
	}

	public void setCbSave(int cbSave) {
		this.cbSave = cbSave;
	}

	public byte getCompression() {
		return compression;
	}

	public void setCompression(byte compression) {
		this.compression = compression;
	}

	public void setFilter(byte filter) {
		this.filter = filter;
	}

	public byte[] getRaw_pictureData() {
		return raw_pictureData;
	}

	public void setRaw_pictureData(byte[] raw_pictureData) {
		this.raw_pictureData = raw_pictureData;
	}

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	/**
	 * The instance that marks this kind of metafile: 0x3D4 for EMF, 0x216 for WMF, 0x542 for PICT.
	 */
	public int getSignature() {
		// Each case label needs the short cast, since these values exceed the short range as int
		// constants and getType returns a short.
		switch (getType()) {
		case (short) 0xF01A:
			return 0x3D4;
		case (short) 0xF01B:
			return 0x216;
		case (short) 0xF01C:
			return 0x542;
		default:
			// Other types fall back to the stored instance with its low bit cleared: instance
			// 0x3D5 gives 0x3D4.
			return getInstance() & ~1;
		}
	}

}
