/*
 * Cache entry keyed by a PartName that stores a name string set through setName.
 */
package com.lanrobex.office.powerpoint;

public class NamedProperty extends AbstractEntry {

	public NamedProperty(PartName key) {
		super(key);
	}

	private String name;

	public void setName(String string) {
		this.name = string;
	}

}
