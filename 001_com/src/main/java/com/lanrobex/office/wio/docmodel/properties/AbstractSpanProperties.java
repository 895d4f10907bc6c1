/*
 * Extends the styled property resolver with one abstract query, hasDecoration, for subclasses to
 * implement.
 */
package com.lanrobex.office.wio.docmodel.properties;

public abstract class AbstractSpanProperties extends StyledPropertyResolver {
	public abstract boolean hasDecoration();
}
