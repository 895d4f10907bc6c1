/*
 * Builds or parses a container record whose children include numbered text atoms and a trailing
 * time node. The no-argument constructor assembles seven text atoms and one trailing time node.
 * The byte constructor reads every child after the header and then files each text atom into a
 * field by its instance number. Serialization uses only the children array, so the typed fields
 * act as lookups into it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class AnimationContainer extends RecordContainer {

	/**
	 * One field per text-atom instance from 1 to 20; a field stays null when its atom is absent,
	 * e.g. recordType1 to recordType12 and recordType20 after the no-argument constructor.
	 */
	private TextAtom recordType13;
	private TextAtom recordType14;
	private TextAtom recordType15;
	private TextAtom recordType16;
	private TextAtom recordType17;
	private TextAtom recordType18;
	private TextAtom recordType19;
	private TrailingTimeNode trailingTimeNode;
	private TextAtom recordType1;
	private TextAtom recordType2;
	private TextAtom recordType3;
	private TextAtom recordType4;
	private TextAtom recordType5;
	private TextAtom recordType6;
	private TextAtom recordType7;
	private TextAtom recordType8;
	private TextAtom recordType9;
	private TextAtom recordType10;
	private TextAtom recordType11;
	private TextAtom recordType12;
	private TextAtom recordType20;

	public AnimationContainer() {
		super();
		setVersion((short) 0xF);
		setRecordType(RECORD_TYPE_ANIMATION);

		recordType13 = new TextAtom(35);
		addChild(recordType13);

		recordType14 = new TextAtom(36);
		addChild(recordType14);

		recordType15 = new TextAtom(37);
		addChild(recordType15);
		recordType16 = new TextAtom(38);

		addChild(recordType16);
		recordType17 = new TextAtom(39);

		addChild(recordType17);
		recordType18 = new TextAtom(40);

		addChild(recordType18);
		recordType19 = new TextAtom(41);

		addChild(recordType19);

		trailingTimeNode = new TrailingTimeNode();
		addChild(trailingTimeNode);
	}

	public AnimationContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);
		// child records follow the 8-byte header
		children = BaseRecord.readRecords(bytes, offset + 8, len - 8);

		// Children of other classes, and text atoms with an instance outside 1 to 20, get no field
		// but remain in children.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof TextAtom) {
				TextAtom textAtom = (TextAtom) children[i];
				// If two text atoms share an instance, the later one in the stream takes the
				// field.
				switch (textAtom.getInstance()) {
				case 1:
					recordType1 = textAtom;
					break;
				case 2:
					recordType2 = textAtom;
					break;
				case 3:
					recordType3 = textAtom;
					break;
				case 4:
					recordType4 = textAtom;
					break;
				case 5:
					recordType5 = textAtom;
					break;
				case 6:
					recordType6 = textAtom;
					break;
				case 7:
					recordType7 = textAtom;
					break;
				case 8:
					recordType8 = textAtom;
					break;
				case 9:
					recordType9 = textAtom;
					break;
				case 10:
					recordType10 = textAtom;
					break;
				case 11:
					recordType11 = textAtom;
					break;
				case 12:
					recordType12 = textAtom;
					break;
				case 13:
					recordType13 = textAtom;
					break;
				case 14:
					recordType14 = textAtom;
					break;
				case 15:
					recordType15 = textAtom;
					break;
				case 16:
					recordType16 = textAtom;
					break;
				case 17:
					recordType17 = textAtom;
					break;
				case 18:
					recordType18 = textAtom;
					break;
				case 19:
					recordType19 = textAtom;
					break;
				case 20:
					recordType20 = textAtom;
				}
			} else if (children[i] instanceof TrailingTimeNode) {
				// With more than one trailing time node, the last one read is kept.
				trailingTimeNode = (TrailingTimeNode) children[i];
			}
		}

	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// The typed fields are not consulted here, so edits to the child objects themselves are
		// reflected, but assigning a new object to a field is not.
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_ANIMATION = (short) 0x177E;
}
