/*
 * Holds a radical's MathContext, base and degree nodes, and reads the degHide flag from the
 * context's properties.
 */
package com.lanrobex.office.powerpoint;

public class RadicalNode extends ArtContainer {
	private MathContext context;
	private MathNode base;
	private MathNode degree;

	public RadicalNode() {
	}

	public RadicalNode(MathContext context, MathNode base, MathNode degree) {
		this.context = context;
		this.base = base;
		this.degree = degree;
	}

	public MathContext getContext() {
		return context;
	}

	public BoolValue getDegHide() {
		final PropertyValue p = getProperty(context.getProperties(), "degHide");
		// FALSE when degHide is absent; this needs a non-null context, which the empty constructor
		// does not give.
		return p != null ? (BoolValue)p : BoolValue.FALSE;
	}

	public MathNode getBase() {
		return base;
	}

	public MathNode getDegree() {
		return degree;
	}
}
