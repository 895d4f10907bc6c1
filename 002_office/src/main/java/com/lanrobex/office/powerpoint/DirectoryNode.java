/*
 * Builds an in-memory tree over a compound document's records. Each DirectoryNode wraps a
 * NamedRecordList, and its constructor recursively creates one child for every record that list
 * iterates: a nested DirectoryNode when the record's isValid() is true, and a GroupShapeNode
 * otherwise. A node is backed either by a CompoundFileSystem or by a CompoundDocument, with the
 * other left null, and every child built here inherits its parent's backing. Children are kept
 * both in insertion order and by name, and createDirectory and addDocument update the record list,
 * the backing and both collections together so they stay in step.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DirectoryNode extends EntryBase implements DirectoryEntry,
		Iterable {
	/**
	 * For nodes made through the two constructors below, one of fileSystem and store is the object
	 * passed in and the other is set to null; createDirectory chooses its backing from this.
	 */
	private CompoundFileSystem fileSystem;
	private CompoundDocument store;
	private PathName path;
	/**
	 * Lookup by name; if two children share a name, the later one replaces the earlier here while
	 * both stay in children.
	 */
	private Map childrenByName;
	private ArrayList children;

	/**
	 * 用于从 compound file 初始化
	 */
	DirectoryNode(final NamedRecordList property,
			final CompoundFileSystem fileSystem, final DirectoryNode parent) {
		// Used when loading from a compound file system; store stays null, so every descendant
		// built in the loop below is also backed by the file system.
		this(property, parent, fileSystem, null);
	}

	DirectoryNode(final NamedRecordList property,
			final CompoundDocument store, final DirectoryNode parent) {
		// Counterpart for a CompoundDocument backing; fileSystem stays null for this node and all
		// descendants it builds.
		this(property, parent, null, store);
	}

	private DirectoryNode(final NamedRecordList property, final DirectoryNode parent,
			final CompoundFileSystem fileSystem, final CompoundDocument store) {
		super(property, parent);
        this.fileSystem = fileSystem;
        this.store = store;

        // The root gets an empty path; every other node's path is its parent's path plus its own
        // record name.
        if (parent == null) {
            this.path = new PathName();
        } else {
            this.path = new PathName(parent.path, new String[] { property.getName() });
        }

        this.childrenByName = new HashMap();
        this.children = new ArrayList();

		// add all children to the directory
		for (final Iterator it = property.iterator(); it.hasNext();) {
			// Every record the list yields must be a DeviceContextRecord, or this cast throws
			// ClassCastException.
			final DeviceContextRecord p = (DeviceContextRecord) it.next();
			final ShapeNode entry;
			// A record whose isValid() is true is treated as a directory and must also be a
			// NamedRecordList; any other record is treated as a document and must be an
			// AttachedRecord.
			if (p.isValid()) {
				// Property is a directory
				entry = (fileSystem != null) ? new DirectoryNode(
						(NamedRecordList) p, this.fileSystem, this)
						: new DirectoryNode((NamedRecordList) p, this.store,
								this);
			} else {
				// Property is a document
				entry = new GroupShapeNode((AttachedRecord) p, this);
			}
			this.children.add(entry);
			this.childrenByName.put(entry.getName(), entry);
		}
	}

    public CompoundFileSystem getFileSystem() {
        return fileSystem;
    }

    public CompoundDocument getStore() {
        return store;
    }

    /**
     * Only entries whose isGroup() returns true are accepted; EntryBase returns false, so any
     * entry type that does not override it gets an IOException.
     */
    public DocumentInputStream createDocumentInputStream(ShapeNode entry) throws IOException {
        if (!entry.isGroup()) {
            throw new IOException("Entry '" + entry.getName() + "' is not a DocumentEntry");
        }
        DocumentEntry documentEntry = (DocumentEntry) entry;
        return new DocumentInputStream(documentEntry);
    }

	/**
	 * Registers a document in this order: a node for the attachment's record, the record added to
	 * this directory's NamedRecordList, the attachment passed to fileSystem, then the node
	 * appended to both child collections. It uses fileSystem directly, so the directory must be
	 * file-system backed.
	 */
	DocumentEntry addDocument(Attachment attac) throws IOException {
	    AttachedRecord ar = attac.getRecord();
		final GroupShapeNode node = new GroupShapeNode(ar, this);
        ((NamedRecordList)getProperty()).addRecord(ar);
		this.fileSystem.addAttachment(attac);
		this.children.add(node);
		this.childrenByName.put(ar.getName(), node);
		return node;
	}

	public Iterator getEntries() {
		return this.children.iterator();
	}

	/**
	 * Creates the child node first so its path derives from this directory, then registers the new
	 * record with whichever backing this node has, links it under this directory's record list,
	 * and records the node under the given name.
	 */
	public DirectoryEntry createDirectory(final String name) throws IOException {
		final NamedRecordList property = new NamedRecordList(name);
		final DirectoryNode node;

		if (this.fileSystem != null) {
			node = new DirectoryNode(property, this.fileSystem, this);
			this.fileSystem.addDirectory(property);
		} else {
			node = new DirectoryNode(property, this.store, this);
			this.store.addDirectory(property);
		}

		((NamedRecordList) this.property).addRecord(property);

		this.children.add(node);
		this.childrenByName.put(name, node);
		return node;

	}

	/**
	 * Passes the given Guid to this entry's record through setColorScheme; the child collections
	 * are not touched.
	 */
	public void delete(Guid heavyHandPol) {
		getProperty().setColorScheme(heavyHandPol);
	}

	@Override
	public boolean isHidden() {
		// Directories report hidden, overriding the EntryBase default of false.
		return true;
	}

	@Override
	public Iterator iterator() {
		return getEntries();
	}
}
