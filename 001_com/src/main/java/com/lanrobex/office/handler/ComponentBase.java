package com.lanrobex.office.handler;

import com.lanrobex.office.compound.filesystem.storage.Storage;
import com.lanrobex.office.compound.filesystem.storage.StorageEntry;
import com.lanrobex.office.compound.util.LogFactory;
import com.lanrobex.office.compound.util.Logger;

/**
 * Holds the storage and entry a subclass works on. The no-argument constructor leaves both null;
 * only the deprecated form sets entry.
 */
public abstract class ComponentBase {
	private static final Logger logger = LogFactory.getLogger(ComponentBase.class);

	protected Storage storage;
	protected StorageEntry entry;
	private boolean ready = false;
	
	protected ComponentBase() {
	}

	protected ComponentBase(Storage storage) {
		this.storage = storage;
	}

	@Deprecated
	protected ComponentBase(Storage storage, StorageEntry entry) {
		this.storage = storage;
		this.entry = entry;
	}

}
