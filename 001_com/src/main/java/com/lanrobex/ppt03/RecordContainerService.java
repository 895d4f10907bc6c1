/*
 * Reads a container record and its children from a RecordInputStream into the held
 * RecordContainer, then writes that tree back out. On read, each child header is peeked, and the
 * child is sent to a PPDrawing service, a PPDrawingGroup service, a recursive container service,
 * or RecordAtomUtil for atoms. On write, the same routing is applied to the children. The length
 * field is then back-patched with the real byte count, unless the container holds raw data, which
 * is written verbatim. setRecordContainer must be called before read or write.
 */
package com.lanrobex.ppt03;

import com.lanrobex.ppt03.container.record.PPDrawing;
import com.lanrobex.ppt03.container.record.PPDrawingGroup;
import com.lanrobex.ppt03.container.record.service.PPDrawingGroupService;
import com.lanrobex.ppt03.container.record.service.PPDrawingService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.util.RecordAtomUtil;
import com.lanrobex.ppt03.util.RecordContainerUtil;

import java.io.IOException;
import java.util.Iterator;

public class RecordContainerService extends RecordService {
	/**
	 * The container that read fills and write serialises. It must be set before either call.
	 */
	protected RecordContainer recordContainer;

	public RecordContainer getRecordContainer() {
		return recordContainer;
	}

	public void setRecordContainer(RecordContainer recordContainer) {
		this.recordContainer = recordContainer;
	}

	/**
	 * Expects the stream to be positioned at this container's 8-byte header: a 2-byte property, a
	 * 2-byte type and a 4-byte length. Children are appended to the existing children list.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		recordContainer.setProperty(ris.readShort());
		recordContainer.setType(ris.readShort());
		recordContainer.setLength(ris.readInt());

		// The end is measured from just after the header. A header read at offset 0 leaves the
		// offset at 8, and a length of 24 gives an end of 32. Children are parsed until the offset
		// reaches 32.
		int end = ris.offset + recordContainer.getLength();
		while (ris.offset < end) {
			Record record = new Record();
			record.setProperty(ris.readShort());
			record.setType(ris.readShort());
			// Rewinds past the peeked property and type. Each child reader then starts at the
			// child's own header and consumes it in full.
			ris.offset -= 4;

			// these record types carry the container flag but are handled as atoms
			if (record.isContainer()
					&& record.getType() != 11019
					&& record.getType() != 11021
					&& record.getType() != 1039
					&& record.getType() != 1061
					&& record.getType() != 1053
					&& record.getType() != 1058
					&& record.getType() != 1054
					&& record.getType() != 1064
					&& record.getType() != 1056
					&& record.getType() != 1063
					&& record.getType() != 1059
					&& record.getType() != 1062
					&& record.getType() != 1055
					&& record.getType() != 1038) {
				// Drawing containers get dedicated services. Each service reads into a new record
				// of the matching subclass, which then replaces the peeked header.
				if (record.getType() == PPDrawing.TYPE) {
					record = new PPDrawing();
					PPDrawingService ppDrawingService = new PPDrawingService();
					ppDrawingService
							.setRecordContainer((RecordContainer) record);
					ppDrawingService.read(ris);
				} else if (record.getType() == PPDrawingGroup.TYPE) {
					record = new PPDrawingGroup();
					PPDrawingGroupService ppDrawingGroupService = new PPDrawingGroupService();
					ppDrawingGroupService
							.setRecordContainer((RecordContainer) record);
					ppDrawingGroupService.read(ris);
				} else {
					// Any other container is parsed recursively. The child appended is the value
					// returned by RecordContainerUtil.getRecordContainer for the parsed container.
					Record childContainer = new RecordContainer();
					RecordContainerService service = new RecordContainerService();
					service.setRecordContainer((RecordContainer) childContainer);
					service.read(ris);
					record = RecordContainerUtil
							.getRecordContainer((RecordContainer) childContainer);
				}
				recordContainer.getChildren().add(record);
			} else {
				// Atoms, including the flagged types listed above, are read by RecordAtomUtil
				// starting from the rewound header.
				record = RecordAtomUtil.getRecordAtom(record.getType(), ris);
				recordContainer.getChildren().add(record);
			}
		}
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(recordContainer.getProperty());
		ros.writeShort(recordContainer.getType());
		// Remembers where the 4-byte length starts so it can be patched after the children are
		// written.
		int offsetOfLen = ros.offset;
		ros.writeInt(recordContainer.getLength());

		// With no raw data, the body is rebuilt from the children using the same routing as read.
		if (recordContainer.getRawData() == null) {
			Iterator<Record> iter = recordContainer.getChildren().iterator();
			while (iter.hasNext()) {
				Record record = iter.next();
				if (record.isContainer()
						&& record.getType() != 11019
						&& record.getType() != 11021
						&& record.getType() != 1039
						&& record.getType() != 1061
						&& record.getType() != 1053
						&& record.getType() != 1058
						&& record.getType() != 1054
						&& record.getType() != 1064
						&& record.getType() != 1056
						&& record.getType() != 1063
						&& record.getType() != 1059
						&& record.getType() != 1062
						&& record.getType() != 1055
						&& record.getType() != 1038) {
					if (record.getType() == PPDrawing.TYPE) {
						PPDrawingService ppDrawingService = new PPDrawingService();
						ppDrawingService
								.setRecordContainer((RecordContainer) record);
						ppDrawingService.write(ros);
					} else if (record.getType() == PPDrawingGroup.TYPE) {
						PPDrawingGroupService ppDrawingGroupService = new PPDrawingGroupService();
						ppDrawingGroupService
								.setRecordContainer((RecordContainer) record);
						ppDrawingGroupService.write(ros);
					} else {
						RecordContainerService service = new RecordContainerService();
						service.setRecordContainer((RecordContainer) record);
						service.write(ros);
					}
				} else {
					// A child that is not routed as a container must be a RecordAtom. Otherwise
					// the cast fails.
					RecordAtomService atomService = RecordAtomUtil
							.getRecordAtomService((RecordAtom) record);
					atomService.write(ros);
				}
			}
			// patch the length field with the actual written size
			int len = ros.offset - offsetOfLen - 4;
			ros.updateInt(offsetOfLen, len);
		} else {
			// The raw bytes are written as they are, and the length already written is left
			// unchanged.
			ros.writeBytes(recordContainer.getRawData());
		}
	}
}
