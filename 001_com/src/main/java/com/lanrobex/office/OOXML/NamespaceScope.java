/*
 * Tracks the namespace bindings declared at one scope, plus a nesting depth counter; addNamespace
 * records each binding and treats one with an empty prefix as the default, and findById scans them
 * in insertion order.
 */
package com.lanrobex.office.OOXML;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 跟踪命名空间的有效范围
 *
 */
public class NamespaceScope {

	/**
	 * Changed only by the increment and decrement methods, with no bound check, so callers must
	 * pair them.
	 */
	private int depth;

	public int getDepth() {
		return depth;
	}

	public void incrementDepth() {
		++depth;
	}

	public void decrementDepth() {
		--depth;
	}

	protected Vector<NamespaceBinding> namespaces;
	private NamespaceBinding defaultNamespace;

	public NamespaceScope() {
		namespaces = new Vector<NamespaceBinding>();
	}

	/**
	 * A later empty-prefix binding replaces the earlier default, but both stay in the list.
	 */
	public void addNamespace(NamespaceBinding ns) {
		if (ns.getPrefix().length() == 0) {
			defaultNamespace = ns;
		}
		namespaces.addElement(ns);
	}

	public NamespaceBinding getDefaultNamespaceOf() {
		return defaultNamespace;
	}

	/**
	 * Returns the first binding with this id, or null when none matches.
	 */
	NamespaceBinding findById(int id) {
		for (Enumeration<NamespaceBinding> it = namespaces.elements(); it.hasMoreElements();) {
			NamespaceBinding ns = it.nextElement();
			if (ns.id == id) {
				return ns;
			}
		}
		return null;
	}
}
