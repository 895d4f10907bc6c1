package com.lanrobex.compound.writer;

/**
 * <p>
 * RootEntry of Compound File Binary Format
 * </p>
 */
public class RootEntry extends Entry {

	public RootEntry() {
		super();
		this.setEntryName("Root Entry");
		// Type 5 marks the root storage; start -2 means no sectors yet.
		this.setColor(1);
		this.setEntryType(5);
		this.setStartSectorID(-2);
	}

}
