/*
 * A HashMapElementProperties subtype whose only added behavior is registering itself with
 * PropertyNameRegistry on class load.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 批注属性类
 */
public class CommentDocumentProperties extends HashMapElementProperties{

	private static final long serialVersionUID = 1L;
	
	static{
		PropertyNameRegistry.registerClass(CommentDocumentProperties.class);
	}

}
