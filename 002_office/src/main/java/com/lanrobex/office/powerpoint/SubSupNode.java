/*
 * Holds a base MathContext with sub and sup MathNode children, set through the three-argument
 * constructor.
 */
package com.lanrobex.office.powerpoint;

public class SubSupNode extends ArtContainer {
	private MathContext base;

	private MathNode sub;

	private MathNode sup;

	public SubSupNode() {
	}

	public SubSupNode(MathContext base, MathNode sub, MathNode sup) {
		this.base = base;
		this.sub = sub;
		this.sup = sup;
	}

	public MathContext getBase() {
		return base;
	}

	public MathNode getSub() {
		return sub;
	}

	public MathNode getSup() {
		return sup;
	}
}
