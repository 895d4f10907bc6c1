/*
 * Node that places a base math node at a vertical position read from the owner context's pos
 * property.
 */
package com.lanrobex.office.powerpoint;

public class Position extends ArtContainer {
	private MathContext owner;
	private MathNode base;
	
	public Position() {
		
	}
	
	public Position(MathContext owner, MathNode base) {
		super();
		this.owner = owner;
		this.base = base;
	}

	public MathContext getOwner() {
		return owner;
	}

	public EnumValue2 getPosition() {
		PropertyValue value = getProperty(owner.getProperties(), "pos");
		// With no pos property, the position defaults to VerticalAlign.bot.
		return value != null ? ((EnumValue2) value) : EnumValue2.of(VerticalAlign.bot);
	}

	public MathNode getBase() {
		return base;
	}
}
