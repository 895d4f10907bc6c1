/*
 * Holds a child math node and a parent context; only the child is exposed.
 */
package com.lanrobex.office.powerpoint;

public class Script extends ArtContainer {
	private MathContext parent;
	private MathNode child;
	
	public Script() {
		
	}
	
	public Script(MathContext parent, MathNode child) {
		super();
		this.parent = parent;
		this.child = child;
	}

	public MathNode getChild() {
		return child;
	}
}
