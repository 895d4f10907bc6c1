/*
 * Holds a container pairing a time-attribute atom with a drawing container. It is either created
 * with one of each, or parsed from bytes with each child matched to a field by its class. Writing
 * replays the children array.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class AnimationPairContainer extends RecordContainer {

	private TimeAttributeAtom settings;
	private DrawingContainer targetRecord;

	public AnimationPairContainer() {
		super();
		setVersion((short) 0xF);
		setRecordType(RECORD_TYPE_ANIMATION_PAIR);

		settings = new TimeAttributeAtom();
		addChild(settings);

		targetRecord = new DrawingContainer();
		addChild(targetRecord);
	}

	public AnimationPairContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);
		children = BaseRecord.readRecords(bytes, offset + 8, len - 8);

		// Children of any other class stay in children but get no field.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof TimeAttributeAtom) {
				settings = (TimeAttributeAtom) children[i];
			} else if (children[i] instanceof DrawingContainer) {
				targetRecord = (DrawingContainer) children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_ANIMATION_PAIR = (short) -3793;
}
