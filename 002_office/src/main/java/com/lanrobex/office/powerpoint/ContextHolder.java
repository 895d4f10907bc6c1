/*
 * Base that holds the PowerPointDocument a subclass belongs to and exposes it through getContext.
 */
package com.lanrobex.office.powerpoint;

public abstract class ContextHolder {

	private PowerPointDocument context;

	public ContextHolder(PowerPointDocument context) {
		this.context = context;
	}

	public PowerPointDocument getContext() {
		return this.context;
	}
}
