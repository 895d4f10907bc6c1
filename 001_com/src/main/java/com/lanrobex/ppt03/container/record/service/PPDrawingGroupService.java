/*
 * Reads and writes a record whose body is a single Escher drawing-group container. read takes the
 * 8-byte record header from the RecordInputStream, hands the body to an EscherInputStream over the
 * same underlying stream, and stores the parsed container on the PPDrawingGroup. write emits the
 * header with a placeholder length, serializes the stored container into a separate
 * EscherOutputStream, copies those bytes across and then patches the length.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.record.container.MsofbtDggContainer;
import com.lanrobex.escher.record.service.EscherRecordContainerService;
import com.lanrobex.escher.util.EscherUtil;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.container.record.PPDrawingGroup;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class PPDrawingGroupService extends RecordContainerService {

	@Override
	public void read(RecordInputStream ris) throws IOException {
		recordContainer.setProperty(ris.readShort());
		recordContainer.setType(ris.readShort());
		recordContainer.setLength(ris.readInt());

		// process container
		EscherInputStream eis = new EscherInputStream(ris.stream);
		// The Escher reader starts where the record body begins. The outer offset then jumps past
		// the whole body, so the caller's stream resumes after this record however much the Escher
		// parser consumes.
		eis.offset = ris.offset;

		ris.offset += recordContainer.getLength();
		@SuppressWarnings("unused")
		short property = eis.readShort();
		short escherType = eis.readShort();

		// move point to the front of 4 bytes
		eis.offset -= 4;

		// The 4-byte peek only serves to learn the type, and the rewind above lets
		// getRecordContainer read the full header itself.
		EscherRecordContainer escherecordContainer = EscherUtil
				.getRecordContainer(escherType, eis);
		((PPDrawingGroup) recordContainer)
				.setDggContainer((MsofbtDggContainer) escherecordContainer);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {

		ros.writeShort(recordContainer.getProperty());
		ros.writeShort(recordContainer.getType());
		// write length
		int offsetOfLen = ros.offset;
		// The stored length is only a placeholder and is overwritten below once the real body size
		// is known.
		ros.writeInt(recordContainer.getLength());
		// write data
		EscherOutputStream eos = new EscherOutputStream();
		EscherRecordContainer dggContainer = ((PPDrawingGroup) recordContainer)
				.getDggContainer();
		EscherRecordContainerService dggContainerService = new EscherRecordContainerService();
		dggContainerService.setContainer(dggContainer);
		dggContainerService.write(eos);

		// copy data to stream
		for (int i = 0; i < eos.getOffset(); i++)
			ros.writeByte((byte) eos.getStream().get(i));

		// update Length
		int len = ros.offset - offsetOfLen - 4;
		// The body size excludes the 4-byte length field. With offsetOfLen 4 and 100 Escher bytes,
		// offset ends at 108, so len is 108 - 4 - 4 = 100.
		ros.updateInt(offsetOfLen, len);
	}

}
