/*
 * Plain pair of a name and a registry type; both are set only by the two-argument constructor and
 * are null otherwise.
 */
package com.lanrobex.office.powerpoint;

public class NamedType {
	public NamedType() {}
	
	public NamedType(String name, PresentationRecordRegistry type) {
		super();
		this.name = name;
		this.type = type;
	}
	private String name;
	private PresentationRecordRegistry type;

	public String getName() {
		return name;
	}

	public PresentationRecordRegistry getType() {
		return type;
	}
}
