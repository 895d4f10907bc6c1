package com.lanrobex.office.powerpoint;

/**
 * Pairs a kind context with a single value node.
 */
public class MathPair extends ArtContainer {
	private MathContext kind;

	private MathNode value;

	public MathPair() {
	}

	public MathPair(MathContext kind, MathNode value) {
		this.kind = kind;
		this.value = value;
	}
}
