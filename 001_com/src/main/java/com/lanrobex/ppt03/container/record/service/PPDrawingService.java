/*
 * Reads and writes a drawing record whose body is one Escher container, and keeps a list of
 * text-box wrappers in step with that container. read copies the body into its own array, parses
 * it into the container stored as the only child, then walks the tree to wrap each client text box
 * with the id of the nearest preceding shape. write first re-serializes every wrapper's child
 * records into its client text box, then writes the container with a back-patched length.
 * getFirstSpgrContainer gives callers the first shape-group container directly under the root.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.record.atom.MsofbtClientTextbox;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.container.MsofbtDgContainer;
import com.lanrobex.escher.record.container.MsofbtSpgrContainer;
import com.lanrobex.escher.record.service.EscherRecordContainerService;
import com.lanrobex.escher.util.EscherUtil;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.PPDrawing;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.util.RecordAtomUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PPDrawingService extends RecordContainerService {
	@Override
	public void read(RecordInputStream ris) throws IOException {
		recordContainer.setProperty(ris.readShort());
		recordContainer.setType(ris.readShort());
		recordContainer.setLength(ris.readInt());

		// process remaining bytes as escher container
		byte[] remaining = ris.readBytes(recordContainer.getLength());
		// The body is copied into its own array, so offsets inside eis start at 0 and are
		// independent of ris.
		EscherInputStream eis = new EscherInputStream(remaining);
		@SuppressWarnings("unused")
		short property = eis.readShort();
		short escherType = eis.readShort();
		// This rewinds over the peeked header so that getRecordContainer reads the container from
		// its first byte.
		eis.offset -= 4;

		EscherRecordContainer escherecordContainer = EscherUtil
				.getRecordContainer(escherType, eis);
		((PPDrawing) recordContainer)
				.setChildRecords(new EscherRecord[] { escherecordContainer });

		// The wrapper list is rebuilt from scratch on each read, with one entry per client text
		// box found anywhere in the tree, in document order.
		ArrayList<EscherTextboxWrapper> tbxWrappers = new ArrayList<EscherTextboxWrapper>();

		// build the textbox wrapper
		findTBXWrapper(((PPDrawing) recordContainer).getEscherRecords(),
				tbxWrappers);

		((PPDrawing) recordContainer).setTextboxWrappers(tbxWrappers);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(recordContainer.getProperty());
		ros.writeShort(recordContainer.getType());
		// write length
		int offsetOfLen = ros.offset;
		ros.writeInt(recordContainer.getLength());
		// write data

		// update client text box
		updateClientTextBox();

		// updateClientTextBox has to run before this write so that edits to wrapper children reach
		// the client text box data that the container emits.
		EscherOutputStream eos = new EscherOutputStream();
		// Only the first Escher record is written, and read stores exactly one.
		EscherRecordContainer dgContainer = (EscherRecordContainer) ((PPDrawing) recordContainer)
				.getEscherRecords()[0];
		EscherRecordContainerService dgContainerService = new EscherRecordContainerService();
		dgContainerService.setContainer(dgContainer);
		dgContainerService.write(eos);

		// copy data to stream
		for (int i = 0; i < eos.getOffset(); i++)
			ros.writeByte((byte) eos.getStream().get(i));

		// update Length
		int len = ros.offset - offsetOfLen - 4;
		// This is the same back-patch as the drawing group: len counts the bytes written after the
		// 4-byte length field.
		ros.updateInt(offsetOfLen, len);
	}

	/**
	 * Each wrapper's children are cast to record atoms and serialized in order. The concatenated
	 * bytes then replace that wrapper's client text box data.
	 */
	private void updateClientTextBox() throws IOException {
		RecordOutputStream tmpRos = new RecordOutputStream();
		ArrayList<EscherTextboxWrapper> tbxWrappers = ((PPDrawing) recordContainer)
				.getTextboxWrappers();
		for (int i = 0; i < tbxWrappers.size(); i++) {
			EscherTextboxWrapper tbxLocal = tbxWrappers.get(i);
			ArrayList<Record> childrenList = tbxLocal.getChildren();
			// save to tmpRos and then set to cltTbx datas
			for (int j = 0; j < childrenList.size(); j++) {
				RecordAtomService atomService = RecordAtomUtil
						.getRecordAtomService((RecordAtom) childrenList.get(j));
				atomService.write(tmpRos);
			}
			MsofbtClientTextbox cltTbx = tbxLocal.getMsofbtClientTextbox();
			// set to cltTbx
			byte[] data = new byte[tmpRos.getOffset()];
			for (int k = 0; k < data.length; k++) {
				data[k] = (byte) tmpRos.getStream().get(k);
			}
			cltTbx.setData(data);

			// A fresh stream for each wrapper keeps one text box's bytes from running into the
			// next.
			tmpRos = new RecordOutputStream();

		}

	}

	/**
	 * Walks the tree depth first. A client text box becomes a wrapper whose children are
	 * initialised from it, and its shape id comes from the nearest MsofbtSp at or before it in the
	 * same sibling array. Any other container is descended into unless its type is one of the two
	 * excluded codes.
	 */
	@SuppressWarnings("unchecked")
	private void findTBXWrapper(EscherRecord[] childRecordSet,
			ArrayList<EscherTextboxWrapper> tbxWrappers) throws IOException {
		for (int i = 0; i < childRecordSet.length; i++) {
			if (childRecordSet[i] instanceof MsofbtClientTextbox) {
				MsofbtClientTextbox clientBox = (MsofbtClientTextbox) childRecordSet[i];
				EscherTextboxWrapper textWrapper = new EscherTextboxWrapper();
				textWrapper.setMsofbtClientTextbox(clientBox);

				EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
				tbxService.setTxtBox(textWrapper);
				tbxService.initialChildren();

				tbxWrappers.add(textWrapper);

				// look back for the shape record that owns this client text box
				for (int j = i; j >= 0; j--) {
					// The scan runs backwards from i among the siblings only. If no MsofbtSp
					// precedes the text box, setShapeId is never called.
					if (childRecordSet[j] instanceof MsofbtSp) {
						MsofbtSp sp = (MsofbtSp) childRecordSet[j];
						textWrapper.setShapeId(sp.getShapeId());
						break;
					}
				}

			} else if (childRecordSet[i].isContainer()) {
				// skip client textbox and client data records
				if (childRecordSet[i].getType() != -4083
						&& childRecordSet[i].getType() != -4079) {
					ArrayList<EscherRecord> childL = ((EscherRecordContainer) childRecordSet[i])
							.getChildren();
					EscherRecord[] child = childL.toArray(new EscherRecord[0]);
					findTBXWrapper(child, tbxWrappers);
				}
			}
		}
	}

	/**
	 * Returns null when there are no Escher records, or when no direct child of the root has the
	 * shape-group type. Nested groups are not searched.
	 */
	public MsofbtSpgrContainer getFirstSpgrContainer() {
		PPDrawing ying = ((PPDrawing) recordContainer);
		if (ying.getEscherRecords() == null
				|| ying.getEscherRecords().length == 0)
			return null;
		MsofbtDgContainer dgContainer = (MsofbtDgContainer) ying
				.getEscherRecords()[0];
		MsofbtSpgrContainer spgrContainer = null;
		Iterator<EscherRecord> iter2 = dgContainer.getChildren().iterator();
		while (iter2.hasNext()) {
			EscherRecord next = iter2.next();
			if (next.getType() == MsofbtSpgrContainer.TYPE) {
				spgrContainer = (MsofbtSpgrContainer) next;
				break;
			}
		}
		return spgrContainer;

	}

}
