/*
 * Property store holder whose parent is a RootContainer2, passed straight to the superclass.
 */
package com.lanrobex.office.powerpoint;

public class ContainerNode extends PropertyStoreHolder {
	public ContainerNode(RootContainer2 parent) {
		super(parent);
	}
}
