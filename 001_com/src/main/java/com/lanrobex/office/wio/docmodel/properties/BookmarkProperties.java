/*
 * A HashMapElementProperties subtype that only registers itself with PropertyNameRegistry when the
 * class loads.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class BookmarkProperties extends HashMapElementProperties{
	
	private static final long serialVersionUID = 1L;
	static{
		PropertyNameRegistry.registerClass(BookmarkProperties.class);
	}
}
