package com.lanrobex.pdfreader.pdfObjects;

/**
 * The raw bytes of an indirect object's stream, as read from the file (filters not applied).
 */
public class StreamObject {

	private byte[] stream;

	public byte[] getStream() {
		return stream;
	}

	public void setStream(byte[] stream) {
		this.stream = stream;
	}
}
