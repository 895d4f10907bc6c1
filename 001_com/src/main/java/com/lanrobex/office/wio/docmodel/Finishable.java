/*
 * Declares begin and end hooks that take no arguments and return nothing.
 */
package com.lanrobex.office.wio.docmodel;

public interface Finishable {
	void begin();
	void end();
}
