package com.lanrobex.office.wio.docmodel.properties;

/**
 * Properties whose values may have to be resolved through styles.
 */
public abstract class ResolvableProperties extends StyleLookupProperties {
	/* is property resolution necessary at all? */
	public abstract boolean needsResolution();
}
