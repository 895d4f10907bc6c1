/*
 * A HashMapElementProperties subtype that only registers itself with PropertyNameRegistry on class
 * load.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 字体属性集类
 */
public class FontProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	static {
		PropertyNameRegistry.registerClass(FontProperties.class);
	}
}
