/*
 * Parses or builds a container that gathers settings, effect, timing, target and outline records,
 * plus shape info groups. The byte constructor reads every child after the header and keeps the
 * last record of each single-valued class in a field. It also sorts shape info containers into two
 * arrays by instance and collects every SizeAtom2 in stream order. A new instance holds only a
 * settings atom and has instance 1.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class BuildListContainer extends RecordContainer {

	private AnimationSettingsAtom settingsAtom;
	/**
	 * These arrays hold shape info children with instance 2 and 3 respectively; children with
	 * other instances appear in neither array.
	 */
	private ShapeInfoContainer[] primaryGroups;
	private ShapeInfoContainer[] secondaryGroups;
	private SizeAtom2[] entries;
	private AtomList effectRecord;
	private RootContainer timingRecord;
	private ShapeOptionsContainer targetRecord;
	private AnimationEffectContainer groupContainer;
	private OutlineContainer textRecord;

	public BuildListContainer() {
		super();
		setVersion((short) 0xF);
		setInstance(1);
		setRecordType(RECORD_TYPE_BUILD_LIST);

		settingsAtom = new AnimationSettingsAtom();
		addChild(settingsAtom);
	}

	public BuildListContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);
		children = BaseRecord.readRecords(bytes, offset + 8, len - 8);

		ArrayList<ShapeInfoContainer> normalList = new ArrayList<ShapeInfoContainer>();
		ArrayList<ShapeInfoContainer> newGroups = new ArrayList<ShapeInfoContainer>();
		ArrayList<SizeAtom2> newEntries = new ArrayList<SizeAtom2>();

		// The type tests run in this order and the first match wins, so each child is filed at
		// most once.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof AnimationSettingsAtom) {
				settingsAtom = (AnimationSettingsAtom) children[i];
			} else if (children[i] instanceof AtomList) {
				effectRecord = (AtomList) children[i];
			} else if (children[i] instanceof RootContainer) {
				timingRecord = (RootContainer) children[i];
			} else if (children[i] instanceof ShapeOptionsContainer) {
				targetRecord = (ShapeOptionsContainer) children[i];
			} else if (children[i] instanceof AnimationEffectContainer) {
				groupContainer = (AnimationEffectContainer) children[i];
			} else if (children[i] instanceof OutlineContainer) {
				textRecord = (OutlineContainer) children[i];
			} else if (children[i] instanceof ShapeInfoContainer) {
				// This local shadows the groupContainer field, which this branch leaves untouched.
				ShapeInfoContainer groupContainer = (ShapeInfoContainer) children[i];
				switch (groupContainer.getInstance()) {
				case 2:
					normalList.add(groupContainer);
					break;
				case 3:
					newGroups.add(groupContainer);
					break;
				}
			} else if (children[i] instanceof SizeAtom2) {
				newEntries.add((SizeAtom2) children[i]);
			}
		}

		// The arrays are sized from the lists, so they are empty, not null, when no matching child
		// exists.
		primaryGroups = normalList
				.toArray(new ShapeInfoContainer[normalList.size()]);
		secondaryGroups = newGroups
				.toArray(new ShapeInfoContainer[newGroups.size()]);
		entries = newEntries.toArray(new SizeAtom2[newEntries.size()]);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_BUILD_LIST = (short) -3771;
}
