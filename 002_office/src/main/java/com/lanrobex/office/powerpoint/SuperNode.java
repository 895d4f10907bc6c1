/*
 * Holds a base MathContext and two MathNode children named first and second.
 */
package com.lanrobex.office.powerpoint;

public class SuperNode extends ArtContainer {
	private MathContext base;
	private MathNode first;
	private MathNode second;

	public SuperNode() {
	}

	public SuperNode(MathContext base, MathNode first, MathNode second) {
		this.base = base;
		this.first = first;
		this.second = second;
	}

	public MathContext getBase() {
		return base;
	}

	public MathNode getFirst() {
		return first;
	}

	public MathNode getSecond() {
		return second;
	}
}
