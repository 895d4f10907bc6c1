/*
 * Declares one callback that is handed a PropertyRemapper.
 */
package com.lanrobex.office.wio.docmodel.impl;

public interface PropertyVisitor
{
	void visit(PropertyRemapper remapper);
}
