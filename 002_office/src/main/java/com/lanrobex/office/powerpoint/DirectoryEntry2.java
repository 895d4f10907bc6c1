/*
 * Base node of a named entry tree, holding a parent and a child list; subclasses report whether it
 * is a storage or a stream.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DirectoryEntry2 {

	String name;
	DirectoryEntry2 parent;
	List children = new ArrayList(0);
	
	public String getName() {
		return name;
	}
	
	public abstract boolean isStorage();
	public abstract boolean isStream();
	
	/**
	 * Frees the subtree depth-first, then nulls children, so a second call throws on the null
	 * list.
	 */
	public void release() {
		name = null;
		parent = null;
		Iterator iterator = children.iterator();
		while (iterator.hasNext()) {
			((DirectoryEntry2)iterator.next()).release();
		}
		children.clear();
		children = null;
	}
}
