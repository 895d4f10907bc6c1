/*
 * Level property set whose two static blocks run in order: the first registers the class, then the
 * second fills DEFAULT with six keys set to zero or FALSE. The zeros are the shared
 * IntProperty.ZERO.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 包含一系列列表结构的属性
 * 
 */
public class LvlProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	static {
		PropertyNameRegistry.registerClass(LvlProperties.class);
	}

	public static final LvlProperties DEFAULT;
	static {
		// 默认的列表级别属性
		DEFAULT = new LvlProperties();

		DEFAULT.putProperty(900, IntProperty.of(0));
		DEFAULT.putProperty(902, IntProperty.of(0));
		DEFAULT.putProperty(903, IntProperty.of(0));
		DEFAULT.putProperty(905, BooleanProperty.FALSE);
		DEFAULT.putProperty(906, IntProperty.of(0));
		DEFAULT.putProperty(908, IntProperty.of(0));
	}
}
