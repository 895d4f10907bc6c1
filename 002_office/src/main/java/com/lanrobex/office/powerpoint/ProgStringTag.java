/*
 * Builds or reads a type-5002 container that pairs a name text atom with a data container. A new
 * tag gets both children, name first. A tag read from bytes adopts the first of each kind found
 * among its children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A named tag (type 5002): its name (a text atom such as "___PPT9") and its data container.
 */
public class ProgStringTag extends RecordContainer {

	private TextAtom nameAtom;
	private ContainerRecord2 container;

	public ProgStringTag(String name) {
		setVersion((short) 0x0F);
		setType((short) 5002);
		children = new BaseRecord[0];
		nameAtom = new TextAtom();
		nameAtom.setText(name);
		addChild(nameAtom);
		container = new ContainerRecord2();
		addChild(container);
	}

	public ProgStringTag(byte[] source, int start, int len) {
		readHeader(source, start);
		children = BaseRecord.readRecords(source, start + 8, len - 8);
		for (int i = 0; i < children.length; i++) {
			// Only the first TextAtom and the first ContainerRecord2 are kept in the fields. Later
			// ones stay in children and are still written, and either field stays null when no
			// child of its kind exists.
			if (children[i] instanceof TextAtom && nameAtom == null) {
				nameAtom = (TextAtom) children[i];
			} else if (children[i] instanceof ContainerRecord2 && container == null) {
				container = (ContainerRecord2) children[i];
			}
		}
	}

	/** Puts the record into the tag's data container. */
	public void setData(BaseRecord record) {
		// Requires a data container; on a tag read without a ContainerRecord2, container is null
		// and this call throws NullPointerException.
		container.addChild(record);
	}

	public TextAtom getNameAtom() {
		return nameAtom;
	}

	public ContainerRecord2 getContainer() {
		return container;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Writes the whole children array, so the name, the container and any other children
		// appear in child order.
		writeRecord(getOptions(), getType(), children, out);
	}
}
