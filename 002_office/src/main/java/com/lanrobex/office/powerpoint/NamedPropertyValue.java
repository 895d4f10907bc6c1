/*
 * Property value identified by a name, with an optional attribute map that stays null when the
 * one-argument constructor is used.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class NamedPropertyValue implements PropertyValue {

	private String name;
	private Map attributes;
	
	public NamedPropertyValue(String name) {
		this.name = name;
	}
	
	public NamedPropertyValue(String name, Map attributes) {
		this.name = name;
		this.attributes = attributes;
	}
	
	public Map getAttributes(){
		return attributes;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Only names are compared, and attribute maps play no part. A null argument or one of another
	 * type never matches.
	 */
	@Override
	public boolean matches(PropertyValue other) {
		if (NamedPropertyValue.class.isInstance(other)) {
			NamedPropertyValue npv = (NamedPropertyValue) other;
			return name.equals(npv.name);
		}
		return false;
	}

}
