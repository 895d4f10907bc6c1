package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The document container (type 1000) at the root of the binary presentation stream. Its children
 * are found by class: the document atom (slide and notes sizes, the notes master's persist
 * reference), the slide, master and notes lists (instances 0, 1 and 2 of the grouped list), the
 * slide header/footer settings (instance 3), the environment with the fonts and the default text
 * styles, the drawing group with the picture store, the slide show settings and the tags.
 */
public class DocumentContainerRecord extends RecordContainer {

	private DisplaySettingsAtom displaySettings;
	private GroupedRecordContainer slideList;
	private GroupedRecordContainer masterList;
	private GroupedRecordContainer notesList;
	private ListContainer headerFooter;
	private DocumentTextInfoContainer2 environment;
	private DrawingGroupContainer drawingGroup;
	private SlideAtomsSet slideShowSettings;
	private ProgBinaryTagContainer extensionList;

	public DocumentContainerRecord(byte[] source, int start, int len) {
		readHeader(source, start);
		children = BaseRecord.readRecords(source, start + 8, len - 8);
		// The first record of each kind is kept.
		for (int i = 0; i < children.length; i++) {
			BaseRecord child = children[i];
			if (child instanceof DisplaySettingsAtom && displaySettings == null) {
				displaySettings = (DisplaySettingsAtom) child;
			} else if (child instanceof GroupedRecordContainer) {
				switch (child.getInstance()) {
				case 0:
					if (slideList == null) slideList = (GroupedRecordContainer) child;
					break;
				case 1:
					if (masterList == null) masterList = (GroupedRecordContainer) child;
					break;
				case 2:
					if (notesList == null) notesList = (GroupedRecordContainer) child;
					break;
				default:
					break;
				}
			} else if (child instanceof ListContainer && child.getInstance() == 3 && headerFooter == null) {
				headerFooter = (ListContainer) child;
			} else if (child instanceof DocumentTextInfoContainer2 && environment == null) {
				environment = (DocumentTextInfoContainer2) child;
			} else if (child instanceof DrawingGroupContainer && drawingGroup == null) {
				drawingGroup = (DrawingGroupContainer) child;
			} else if (child instanceof SlideAtomsSet && slideShowSettings == null) {
				slideShowSettings = (SlideAtomsSet) child;
			} else if (child instanceof ProgBinaryTagContainer && extensionList == null) {
				extensionList = (ProgBinaryTagContainer) child;
			}
		}
	}

	public DisplaySettingsAtom getDisplaySettings() {
		return displaySettings;
	}

	public GroupedRecordContainer getSlideList() {
		return slideList;
	}

	public GroupedRecordContainer getMasterList() {
		return masterList;
	}

	public GroupedRecordContainer getNotesList() {
		return notesList;
	}

	public ListContainer getHeaderFooter() {
		return headerFooter;
	}

	public DocumentTextInfoContainer2 getEnvironment() {
		return environment;
	}

	public DrawingGroupContainer getDrawingGroup() {
		return drawingGroup;
	}

	/** The document's tags, whose first holds the extended settings, or null. */
	public ProgBinaryTagContainer getExtensionList() {
		return extensionList;
	}

	public SlideAtomsSet getSlideShowSettings() {
		return slideShowSettings;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getType(), children, out);
	}
}
