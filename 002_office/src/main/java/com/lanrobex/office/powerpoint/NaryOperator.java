/*
 * Holds an operator's MathContext plus its sub, sup and base MathNode children, and reads display
 * properties by name from the context's property list.
 */
package com.lanrobex.office.powerpoint;

public class NaryOperator extends ArtContainer {
	private MathContext context;
	private MathNode sub;
	private MathNode sup;
	private MathNode base;

	public NaryOperator() {
	}

	public NaryOperator(MathContext context, MathNode sub, MathNode sup,
			MathNode base) {
		this.context = context;
		this.sub = sub;
		this.sup = sup;
		this.base = base;
	}

	public MathContext getContext() {
		return context;
	}

	/**
	 * Looks up "chr"; when absent it falls back to U+222B. Like the other property getters it
	 * dereferences context, so an instance built with the no-argument constructor fails here.
	 */
	public StringPropertyValue getChr() {
		final PropertyValue p = getProperty(context.getProperties(), "chr");
		return p != null ? (StringPropertyValue)p : StringPropertyValue.of("\u222B");
	}

	/**
	 * Unlike the other property getters, this returns null when "limLoc" is absent.
	 */
	public EnumValue2 getLimLoc() {
		final PropertyValue p = getProperty(context.getProperties(), "limLoc");
		return p != null ? (EnumValue2)p : null;
	}

	public BoolValue getSubHide() {
		final PropertyValue p = getProperty(context.getProperties(), "subHide");
		// A property stored under this name with a type other than BoolValue makes the cast throw
		// ClassCastException; absence yields FALSE.
		return p != null ? (BoolValue)p : BoolValue.FALSE;
	}

	public BoolValue getSupHide() {
		final PropertyValue p = getProperty(context.getProperties(), "supHide");
		return p != null ? (BoolValue)p : BoolValue.FALSE;
	}

	public MathNode getSub() {
		return sub;
	}

	public MathNode getSup() {
		return sup;
	}

	public MathNode getBase() {
		return base;
	}
}
