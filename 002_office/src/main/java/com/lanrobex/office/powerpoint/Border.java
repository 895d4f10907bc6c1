/*
 * Border box around a base math node; four flags read from the owner context's properties say
 * which sides are hidden.
 */
package com.lanrobex.office.powerpoint;

public class Border extends ArtContainer {
	private MathContext owner;
	private MathNode base;
	
	public Border() {
		
	}
	
	public Border(MathContext owner, MathNode base) {
		super();
		this.owner = owner;
		this.base = base;
	}

	public MathContext getOwner() {
		return owner;
	}

	public BoolValue getHideTop() {
		// Each side reads its own key and falls back to BoolValue.FALSE, so sides show by default;
		// owner is dereferenced, so it must be set.
		PropertyValue value = getProperty(owner.getProperties(), "hideTop");
		return value != null ? ((BoolValue) value) : BoolValue.FALSE;
	}
	
	public BoolValue getHideBottom() {
		PropertyValue value = getProperty(owner.getProperties(), "hideBot");
		return value != null ? ((BoolValue) value) : BoolValue.FALSE;
	}
	
	public BoolValue getHideLeft() {
		PropertyValue value = getProperty(owner.getProperties(), "hideLeft");
		return value != null ? ((BoolValue) value) : BoolValue.FALSE;
	}
	
	public BoolValue getHideRight() {
		PropertyValue value = getProperty(owner.getProperties(), "hideRight");
		return value != null ? ((BoolValue) value) : BoolValue.FALSE;
	}
	
	public MathNode getBase() {
		return base;
	}
}
