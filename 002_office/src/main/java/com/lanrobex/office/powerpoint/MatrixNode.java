/*
 * Holds a MathContext and three MathNode children, filled by the four-argument constructor and
 * read back through getters; the no-argument constructor leaves all four null.
 */
package com.lanrobex.office.powerpoint;

public class MatrixNode extends ArtContainer {
	private MathContext kind;
	private MathNode first;
	private MathNode second;
	private MathNode third;

	public MatrixNode() {
	}

	public MatrixNode(MathContext kind, MathNode first, MathNode second,
			MathNode third) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public MathContext getKind() {
		return kind;
	}

	public MathNode getFirst() {
		return first;
	}

	public MathNode getSecond() {
		return second;
	}

	public MathNode getThird() {
		return third;
	}
}
