package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * A metafile blip (EMF, WMF, PICT): its ids, bounds, size and the picture bytes, compressed or not.
 */
public class MsofbtMetafileBlip extends EscherRecordAtom {

	private byte[] field_1_UID;
	private byte[] field_2_UID;
	private int field_2_cb;
	private int field_3_rcBounds_x1;
	private int field_3_rcBounds_y1;
	private int field_3_rcBounds_x2;
	private int field_3_rcBounds_y2;
	private int field_4_ptSize_w;
	private int field_4_ptSize_h;
	private int field_5_cbSave;
	private byte field_6_fCompression;
	private byte field_7_fFilter;
	private byte[] raw_pictureData;
	private byte[] remainingData;

	public void setField_1_UID(byte[] field_1_UID) {
		this.field_1_UID = field_1_UID;
	}

	public void setField_2_UID(byte[] field_2_UID) {
		this.field_2_UID = field_2_UID;
	}

	public void setField_2_cb(int field_2_cb) {
		this.field_2_cb = field_2_cb;
	}

	public int getField_3_rcBounds_x1() {
		return field_3_rcBounds_x1;
	}

	public void setField_3_rcBounds_x1(int field_3_rcBounds_x1) {
		this.field_3_rcBounds_x1 = field_3_rcBounds_x1;
	}

	public int getField_3_rcBounds_y1() {
		return field_3_rcBounds_y1;
	}

	public void setField_3_rcBounds_y1(int field_3_rcBounds_y1) {
		this.field_3_rcBounds_y1 = field_3_rcBounds_y1;
	}

	public int getField_3_rcBounds_x2() {
		return field_3_rcBounds_x2;
	}

	public void setField_3_rcBounds_x2(int field_3_rcBounds_x2) {
		this.field_3_rcBounds_x2 = field_3_rcBounds_x2;
	}

	public int getField_3_rcBounds_y2() {
		return field_3_rcBounds_y2;
	}

	public void setField_3_rcBounds_y2(int field_3_rcBounds_y2) {
		this.field_3_rcBounds_y2 = field_3_rcBounds_y2;
	}

	public void setField_4_ptSize_w(int field_4_ptSize_w) {
		this.field_4_ptSize_w = field_4_ptSize_w;
	}

	public void setField_4_ptSize_h(int field_4_ptSize_h) {
		this.field_4_ptSize_h = field_4_ptSize_h;
	}

	public int getField_5_cbSave() {
		return field_5_cbSave;
	}

	public void setField_5_cbSave(int field_5_cbSave) {
		this.field_5_cbSave = field_5_cbSave;
	}

	public byte getField_6_fCompression() {
		return field_6_fCompression;
	}

	public void setField_6_fCompression(byte field_6_fCompression) {
		this.field_6_fCompression = field_6_fCompression;
	}

	public void setField_7_fFilter(byte field_7_fFilter) {
		this.field_7_fFilter = field_7_fFilter;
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
		switch (getType()) {
		case (short) 0xF01A:
			return 0x3D4;
		case (short) 0xF01B:
			return 0x216;
		case (short) 0xF01C:
			return 0x542;
		default:
			return getInstance() & ~1;
		}
	}

}
