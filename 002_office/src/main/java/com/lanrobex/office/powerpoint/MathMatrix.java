/*
 * Matrix node holding an owning context and a list of rows; the two-argument constructor stores
 * the given list itself, not a copy.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class MathMatrix extends ArtContainer {
	private MathContext owner;
	
	private List rows = new ArrayList();
	
	public MathMatrix() {}
	
	public MathMatrix(MathContext owner, List rows) {
		super();
		this.owner = owner;
		this.rows = rows;
	}

	public MathContext getOwner() {
		return owner;
	}

	public List getRows() {
		return rows;
	}
}
