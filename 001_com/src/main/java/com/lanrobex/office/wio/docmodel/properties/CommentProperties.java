/*
 * Registers the comment property type, numbered 1300, with PropertyRegistry when this class is
 * first initialized.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class CommentProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;
	private static final int TYPE_COMMENT_VALUE = 1300;
	public static final int TYPE_COMMENT = TYPE_COMMENT_VALUE;
	static {
		PropertyRegistry.register(CommentProperties.class);
	}
}
