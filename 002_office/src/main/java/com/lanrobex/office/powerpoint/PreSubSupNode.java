/*
 * Holds a base MathContext plus pre, sub and sup MathNode children, set through the four-argument
 * constructor and left null by the empty one.
 */
package com.lanrobex.office.powerpoint;

public class PreSubSupNode extends ArtContainer {
	private MathContext base;

	private MathNode pre;

	private MathNode sub;

	private MathNode sup;

	public PreSubSupNode() {
	}

	public PreSubSupNode(MathContext base, MathNode pre, MathNode sub,
			MathNode sup) {
		this.base = base;
		this.pre = pre;
		this.sub = sub;
		this.sup = sup;
	}

	public MathContext getBase() {
		return base;
	}

	public MathNode getPre() {
		return pre;
	}

	public MathNode getSub() {
		return sub;
	}

	public MathNode getSup() {
		return sup;
	}
}
