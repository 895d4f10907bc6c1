/*
 * Callback for objects that act on a DrawingContext when visited.
 */
package com.lanrobex.office.powerpoint;

public interface RecordVisitor {
	public void visit(DrawingContext context);
}
