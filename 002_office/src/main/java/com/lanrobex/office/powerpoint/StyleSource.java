package com.lanrobex.office.powerpoint;

/**
 * One link of a chain of values: its own value, and the source it inherits from (null at the
 * end of the chain).
 */
public interface StyleSource {
	Object getValue();

	StyleSource getParent();
}
