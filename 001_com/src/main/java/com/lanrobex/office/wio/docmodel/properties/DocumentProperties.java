/*
 * A HashMapElementProperties subtype that adds nothing but its registration with
 * PropertyNameRegistry when the class loads.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * HashMapElementProperties的子类，用于装document相关属性
 *
 */
public class DocumentProperties extends HashMapElementProperties
{
	private static final long serialVersionUID = 1L;
	
	static
	{
		PropertyNameRegistry.registerClass(DocumentProperties.class);
	}

}
