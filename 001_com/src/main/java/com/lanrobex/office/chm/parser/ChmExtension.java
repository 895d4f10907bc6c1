package com.lanrobex.office.chm.parser;

/**
 * The version 3 tail of the ITSF header: where the content (section 0) starts in the file.
 */
public class ChmExtension {
	private long dataSize;

	public long getDataSize() {
		return dataSize;
	}

	public void setDataSize(long dataSize) {
		this.dataSize = dataSize;
	}
}
