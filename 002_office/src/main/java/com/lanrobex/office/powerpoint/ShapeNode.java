/*
 * A read-only view of a node's name, parent, hidden state and group state.
 */
package com.lanrobex.office.powerpoint;

public interface ShapeNode {

	boolean isHidden();

	DirectoryEntry getParent();

	String getName();

	boolean isGroup();

}
