package com.lanrobex.office.powerpoint;

import java.io.IOException;

/**
 * A drawing record whose body is a run of presentation records (the client data and client
 * text box of a shape): children are added as presentation records, and the body is rebuilt from
 * them before the record is written.
 */
public abstract class ContainerBase extends Record2 {

	public abstract void appendChild(BaseRecord child);

	public abstract void serializeChildren() throws IOException;

	public void addChild(BaseRecord child) {
		appendChild(child);
	}

	/** Rebuilds the body from the children. */
	public void serialize() throws IOException {
		serializeChildren();
	}

	/** The options (version and instance) that the header is written with. */
	public int prepare() {
		return getOptions() & 0xFFFF;
	}
}
