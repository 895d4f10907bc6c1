/*
 * Two-part math node whose type is read from the owner context's type property.
 */
package com.lanrobex.office.powerpoint;

public class TypedElement extends ArtContainer {
	private MathContext owner;
	private MathNode first;
	private MathNode second;
	
	public TypedElement() {}
	
	public TypedElement(MathContext owner, MathNode first, MathNode second) {
		super();
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	public MathContext getOwner() {
		return owner;
	}
	
	public EnumValue2 getType() {
		PropertyValue propValue = getProperty(owner.getProperties(), "type");
		// With no type property, the type defaults to FractionType.bar; owner is dereferenced, so
		// it must be non-null, which only the three-argument constructor ensures.
		EnumValue2 value = propValue != null ? ((EnumValue2) propValue) : EnumValue2.of(FractionType.bar);
		
		return value;
	}

	public MathNode getFirst() {
		return first;
	}

	public MathNode getSecond() {
		return second;
	}
}
