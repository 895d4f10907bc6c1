/*
 * Models a container holding a three-int atom, a drawing container, a grouped-records container,
 * and start and end option atoms. A new instance has only the first two. Parsing fills each field
 * from the children by class, and fills the option atoms by instance. Output is the children
 * array.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapeAnimationContainer extends RecordContainer {

	private TripleIntAtom shapeRecord;
	private DrawingContainer behaviorRecord;
	private GroupedRecordsContainer extRecord;
	private OptionAtom startRecord;
	private OptionAtom endRecord;

	public ShapeAnimationContainer() {
		super();
		setVersion((short) 0xF);
		setRecordType(RECORD_TYPE_SHAPE_ANIMATION);

		shapeRecord = new TripleIntAtom();
		addChild(shapeRecord);

		behaviorRecord = new DrawingContainer();
		addChild(behaviorRecord);
	}

	public ShapeAnimationContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);
		children = BaseRecord.readRecords(bytes, offset + 8, len - 8);

		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof TripleIntAtom) {
				shapeRecord = (TripleIntAtom) children[i];
			} else if (children[i] instanceof GroupedRecordsContainer) {
				extRecord = (GroupedRecordsContainer) children[i];
			} else if (children[i] instanceof OptionAtom) {
				OptionAtom optionAtom = (OptionAtom) children[i];
				// Instance 1 fills startRecord and instances 2 and 3 fill endRecord; option atoms
				// with any other instance get no field but stay in children.
				switch (optionAtom.getInstance()) {
				case 1:
					startRecord = optionAtom;
					break;
				case 2:
					endRecord = optionAtom;
					break;
				case 3:
					endRecord = optionAtom;
					break;
				}
			} else if (children[i] instanceof DrawingContainer) {
				behaviorRecord = (DrawingContainer) children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_SHAPE_ANIMATION = (short) -3797;
}
