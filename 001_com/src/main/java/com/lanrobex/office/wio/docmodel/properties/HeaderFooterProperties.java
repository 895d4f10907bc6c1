/*
 * A HashMapElementProperties subtype that only registers itself with PropertyNameRegistry on class
 * load.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 页眉页脚属性类
 */
public class HeaderFooterProperties extends HashMapElementProperties{
	
	private static final long serialVersionUID = 1L;
	
	static{
		PropertyNameRegistry.registerClass(HeaderFooterProperties.class);
	}
}
