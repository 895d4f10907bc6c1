/*
 * Delimited group of math elements whose opening, separator and closing characters come from the
 * owner context's properties.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class Delimiter extends ArtContainer {
	private MathContext owner;
	/**
	 * The two-argument constructor replaces this list with the one passed in; it keeps that
	 * reference rather than making a copy.
	 */
	private List elements = new ArrayList();
	
	public Delimiter() {
		
	}
	
	public Delimiter(MathContext owner, List elements) {
		super();
		this.owner = owner;
		this.elements = elements;
	}

	public MathContext getOwner() {
		return owner;
	}

	/**
	 * Defaults when a property is absent: begChr gives (, sepChr gives | and endChr gives ).
	 */
	public StringPropertyValue getBegin() {
		PropertyValue value = getProperty(owner.getProperties(), "begChr");
		return value != null ? ((StringPropertyValue) value) : StringPropertyValue.of("(");
	}
	
	public StringPropertyValue getSeparator() {
		PropertyValue value = getProperty(owner.getProperties(), "sepChr");
		return value != null ? ((StringPropertyValue) value) : StringPropertyValue.of("|");
	}
	
	public StringPropertyValue getEnd() {
		PropertyValue value = getProperty(owner.getProperties(), "endChr");
		return value != null ? ((StringPropertyValue) value) : StringPropertyValue.of(")");
	}

	public List getElements() {
		return elements;
	}
}
