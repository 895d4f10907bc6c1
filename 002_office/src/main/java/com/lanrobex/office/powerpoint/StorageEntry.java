/*
 * Builds a storage node of the entry tree from a DirectoryNode and loads its whole subtree in the
 * constructor. Hidden shape nodes become nested storages and group nodes become streams, and
 * sibling names must be unique.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import java.util.List;

public class StorageEntry extends DirectoryEntry2 {

	private DirectoryNode storageNode;
	
	public StorageEntry(DirectoryNode node, DirectoryEntry2 parent) {
		super();
		this.parent = parent;
		storageNode = node;
		name = node.getName();
		loadChildren();
	}

	public void release() {
		storageNode = null;
		super.release();
	}
	
	private void loadChildren() {
		// Nested StorageEntry constructors recurse, so the full tree is built before this
		// constructor returns.
		Iterator it = storageNode.getEntries();
		DirectoryEntry2 child = null;
		while(it.hasNext()) {
			ShapeNode node = (ShapeNode)it.next();
			if(node.isHidden()) {
				child = new StorageEntry((DirectoryNode)node, this);
			}
			else {
				if(node.isGroup()) {
					child = new StreamEntry((GroupShapeNode)node, this);
				}
			}
			addChild(child);
		}
	}
	
	public boolean isStorage() {
		return true;
	}

	public boolean isStream() {
		return false;
	}
	
	public List getChildren() {
		return children;
	}
	
	/**
	 * Linear scan with equals, so names are case-sensitive; a duplicate throws
	 * DuplicateNameException before the child is added.
	 */
	private void addChild(DirectoryEntry2 directoryEntry2) {
		String name = directoryEntry2.getName();
		for(int i = 0; i !=children.size(); i++) {
			if(name.equals(((DirectoryEntry2)children.get(i)).getName())) {
				throw new DuplicateNameException("The name is already exists in this storage!");
			}
		}
		children.add(directoryEntry2);
	}

	public DirectoryNode getStorageNode() {
		return storageNode;
	}
}
