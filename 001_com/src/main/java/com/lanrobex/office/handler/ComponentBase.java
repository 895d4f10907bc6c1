/*
 * Abstract base that keeps a POI DirectoryNode, and an Entry that only the deprecated constructor
 * sets, in protected fields for subclasses to read; the no-argument constructor leaves both null.
 */
package com.lanrobex.office.handler;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.util.POILogFactory;
import org.apache.poi.util.POILogger;

public abstract class ComponentBase {
	private static final POILogger logger = POILogFactory.getLogger(ComponentBase.class);

	protected DirectoryNode storage;
	protected Entry entry;
	private boolean ready = false;
	
	protected ComponentBase() {
	}

	protected ComponentBase(DirectoryNode storage) {
		this.storage = storage;
	}

	@Deprecated
	protected ComponentBase(DirectoryNode storage, Entry entry) {
		this.storage = storage;
		this.entry = entry;
	}

}
