/*
 * Accent node that pairs a base math node with a MathContext whose properties supply the accent
 * character.
 */
package com.lanrobex.office.powerpoint;

public class Accent extends ArtContainer {
	private MathContext owner;
	private MathNode base;
	
	public Accent() {
		
	}
	
	public Accent(MathContext owner, MathNode base) {
		super();
		this.owner = owner;
		this.base = base;
	}

	public MathContext getOwner() {
		return owner;
	}

	public StringPropertyValue getChar() {
		PropertyValue value = getProperty(owner.getProperties(), "chr");
		// When there is no chr property, the character falls back to U+0302, the combining
		// circumflex.
		return value != null ? ((StringPropertyValue) value) : StringPropertyValue.of("\u0302"); // 770
	}

	public MathNode getBase() {
		return base;
	}
}
