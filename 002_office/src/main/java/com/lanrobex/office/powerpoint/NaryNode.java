/*
 * Holds a MathContext plus a body and a limit MathNode, filled by the three-argument constructor
 * and left null by the empty one.
 */
package com.lanrobex.office.powerpoint;

public class NaryNode extends ArtContainer {
	private MathContext kind;

	private MathNode body;

	private MathNode limit;

	public NaryNode() {
	}

	public NaryNode(MathContext kind, MathNode body, MathNode limit) {
		this.kind = kind;
		this.body = body;
		this.limit = limit;
	}

	public MathContext getKind() {
		return kind;
	}

	public MathNode getBody() {
		return body;
	}

	public MathNode getLimit() {
		return limit;
	}
}
