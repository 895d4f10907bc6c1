/*
 * A revision property map with no members, which registers itself with PropertyNameRegistry on
 * initialisation.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class RevisionsProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 1L;

	static {
		PropertyNameRegistry.registerClass(RevisionsProperties.class);
	}
}
