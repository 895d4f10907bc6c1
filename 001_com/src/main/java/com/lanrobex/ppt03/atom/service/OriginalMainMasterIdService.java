/*
 * Reads a record's body both as raw bytes and as one parsed int, then writes the header and that
 * int, so the written body is the 4-byte main master id rather than the raw copy, and an edited id
 * reaches the output.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.OriginalMainMasterId;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class OriginalMainMasterIdService extends RecordAtomService {

	private OriginalMainMasterId originalMainMasterId;

	public OriginalMainMasterId getOriginalMainMasterId() {
		return originalMainMasterId;
	}

	public void setOriginalMainMasterId(
			OriginalMainMasterId originalMainMasterId) {
		this.originalMainMasterId = originalMainMasterId;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		originalMainMasterId = new OriginalMainMasterId();
		originalMainMasterId.setProperty(ris.readShort());
		originalMainMasterId.setType(ris.readShort());
		originalMainMasterId.setLength(ris.readInt());
		originalMainMasterId.setRawdata(ris.readBytes(originalMainMasterId
				.getLength()));
		// rewind to parse the fields of the record body
		ris.offset -= originalMainMasterId.getLength();

		// Reads the first 4 body bytes a second time, now as the id; any bytes past them stay only
		// in the raw copy.
		originalMainMasterId.setMainMasterId(ris.readInt());

		setOriginalMainMasterId(originalMainMasterId);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getOriginalMainMasterId().getProperty());
		ros.writeShort(getOriginalMainMasterId().getType());
		ros.writeInt(getOriginalMainMasterId().getLength());

		// The raw bytes read earlier are not written; only this int follows the header.
		ros.writeInt(getOriginalMainMasterId().getMainMasterId());
	}

}
