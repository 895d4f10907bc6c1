/*
 * Represents a property set with nothing in it, as one shared instance whose lookups find nothing
 * and whose copies are that same instance.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class EmptyProperties extends ElementProperties
{
	private static final long serialVersionUID = 1L;

	public static EmptyProperties EMPTY = new EmptyProperties();
	
	private EmptyProperties() { }
	
	@Override
	public ElementProperties copy() {
		// Handing back the shared instance works because it declares no fields of its own that a
		// copy could change.
		return EMPTY;
	}
	
	@Override
	public void copyTo(HashMapElementProperties target) {
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EmptyProperties;
	}
	
	@Override
	public Property getRawProperty(int key) {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public String toString() {
		return "{no properties}";
	}

	@Override
	public HashMapElementProperties difference(HashMapElementProperties attributes) {
		
		return null;
	}
}
