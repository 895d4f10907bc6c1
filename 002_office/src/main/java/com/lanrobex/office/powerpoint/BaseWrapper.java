/*
 * Gives each subclass the Context3 passed in at construction, kept in a protected field.
 */
package com.lanrobex.office.powerpoint;

abstract class BaseWrapper implements OleEntryNode {
	
	protected Context3 context;
	
	protected BaseWrapper(Context3 context) {
		this.context = context;
	}
}
