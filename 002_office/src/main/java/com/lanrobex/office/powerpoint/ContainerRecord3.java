package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A drawing (escher) container record: its body is a run of child records, each read through
 * the factory, so that containers nest (drawing group, blip store, drawing, group, shape).
 */
public class ContainerRecord3 extends Record2 {

	/** Type of the blip store container that a drawing group holds. */
	public static final short BLIP_STORE = (short) 0xF001;
	/** Type of a group's container, whose first shape is the group's own. */
	public static final short GROUP = (short) 0xF003;
	/** Type of a shape's container. */
	public static final short SHAPE = (short) 0xF004;
	/** Type of the container of a drawing's connector rules. */
	public static final short SOLVER = (short) 0xF005;
	/** Type of a shape's text box, whose body holds the text records. */
	public static final short CLIENT_TEXTBOX = (short) 0xF00D;

	private ArrayList children = new ArrayList();

	public ContainerRecord3() {
	}

	public ContainerRecord3(short type) {
		setVersion((short) 0x000F);
		setType(type);
	}

	@Override
	public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		int end = Math.min(offset + 8 + length, data.length);
		int pos = offset + 8;
		children.clear();
		// A child whose header would run past the body ends the list.
		while (pos + 8 <= end) {
			Record2 child = factory.create(data, pos);
			int read = child.readRecord(data, pos, factory);
			children.add(child);
			if (read <= 0) {
				break;
			}
			pos += read;
		}
		return 8 + length;
	}

	@Override
	public int getRecordSize() {
		int size = 8;
		for (int i = 0; i < children.size(); i++) {
			size += ((Record2) children.get(i)).getRecordSize();
		}
		return size;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		int pos = offset + 8;
		for (int i = 0; i < children.size(); i++) {
			pos += ((Record2) children.get(i)).writeTo(data, pos);
		}
		LittleEndianReader.writeInt(data, offset + 4, pos - offset - 8);
		return pos - offset;
	}

	public void addChild(Record2 child) {
		children.add(child);
	}

	public List getChildren() {
		return children;
	}

	public Iterator childIterator() {
		return children.iterator();
	}

	/** The first child that is itself a container, or null. */
	public ContainerRecord3 getChildContainer() {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof ContainerRecord3) {
				return (ContainerRecord3) children.get(i);
			}
		}
		return null;
	}

	/** The first child of the given type, or null. */
	private Record2 getChildOfType(short type) {
		for (int i = 0; i < children.size(); i++) {
			Record2 child = (Record2) children.get(i);
			if (child.getRecordType() == type) {
				return child;
			}
		}
		return null;
	}

	/** The blip store of a drawing group container, or null. */
	public ContainerRecord3 getBlipStore() {
		Record2 store = getChildOfType(BLIP_STORE);
		return store instanceof ContainerRecord3 ? (ContainerRecord3) store : null;
	}

	/**
	 * The background shape of a drawing: the shape container that is a child of the drawing
	 * itself rather than of its group; null without one.
	 */
	public ContainerRecord3 getBackgroundShape() {
		Record2 shape = getChildOfType(SHAPE);
		return shape instanceof ContainerRecord3 ? (ContainerRecord3) shape : null;
	}

	/** The drawing's group of shapes, or null. */
	public ContainerRecord3 getGroupContainer() {
		Record2 group = getChildOfType(GROUP);
		return group instanceof ContainerRecord3 ? (ContainerRecord3) group : null;
	}

	/** A group's own shape: the first shape container in it, or null. */
	public ContainerRecord3 getGroupShape() {
		return getBackgroundShape();
	}

	/** A shape's property table, or null. */
	public PropertyList getProperties() {
		Record2 properties = getChildOfType(PropertyList.TYPE);
		return properties instanceof PropertyList ? (PropertyList) properties : null;
	}

	/** A drawing's connector rules, or null. */
	public ContainerRecord3 getSolverContainer() {
		Record2 solver = getChildOfType(SOLVER);
		return solver instanceof ContainerRecord3 ? (ContainerRecord3) solver : null;
	}

	/** The child at index. */
	public Record2 getChild(int index) {
		return (Record2) children.get(index);
	}

	/** A shape's own atom (its id, kind and flags), or null. */
	public ImageBlipRecord getShapeRecord() {
		Record2 shape = getChildOfType(ImageBlipRecord.TYPE);
		return shape instanceof ImageBlipRecord ? (ImageBlipRecord) shape : null;
	}

	/** A shape's id, or 0 for a container without a shape atom. */
	public int getShapeId() {
		ImageBlipRecord shape = getShapeRecord();
		return shape != null ? shape.getWidth() : 0;
	}

	/** The name of a shape's kind, "NotPrimitive" without a shape atom. */
	public String getShapeTypeName() {
		ImageBlipRecord shape = getShapeRecord();
		return EscherConverter.toShapeTypeName(shape != null ? shape.getFormat() : 0);
	}

	/** A shape's presentation records (placeholder, ruler, actions), or null. */
	public DocumentContainer getClientData() {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof DocumentContainer) {
				return (DocumentContainer) children.get(i);
			}
		}
		return null;
	}

	/** A shape's text box, or null. */
	public Record2 getClientTextbox() {
		return getChildOfType(CLIENT_TEXTBOX);
	}

	/** A shape's secondary property table, or null. */
	public SecondaryPropertyList getSecondaryProperties() {
		Record2 properties = getChildOfType(SecondaryPropertyList.SECONDARY_TYPE);
		return properties instanceof SecondaryPropertyList ? (SecondaryPropertyList) properties : null;
	}
}
