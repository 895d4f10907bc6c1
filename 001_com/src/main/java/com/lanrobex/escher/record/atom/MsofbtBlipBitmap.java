package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * A bitmap blip (JPEG, PNG, DIB): its id, marker byte and the picture bytes.
 */
public class MsofbtBlipBitmap extends EscherRecordAtom {

	private byte[] UID;
	private byte marker;
	private byte[] pictureData;

	public byte[] getUID() {
		return UID;
	}

	public void setUID(byte[] UID) {
		this.UID = UID;
	}

	public byte getMarker() {
		return marker;
	}

	public void setMarker(byte marker) {
		this.marker = marker;
	}

	public byte[] getPictureData() {
		return pictureData;
	}

	public void setPictureData(byte[] pictureData) {
		this.pictureData = pictureData;
	}

	public byte[] getPicturedata() {
		return pictureData;
	}

}
