/*
 * List property set with a preset DEFAULT and the nine keys 804 to 812 in LIST_IDS. Declaration
 * order means DEFAULT is built before the static block registers the class.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 列表属性类
 */
public class ListProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;
	public static final ListProperties DEFAULT = DefaultListProperties.createPreset(8);
	
	/**
	 * 列表编号属性
	 */
	public static final int[] LIST_IDS = { 804, 805, 806, 807, 808, 809, 810, 811, 812 };


	static {
		PropertyNameRegistry.registerClass(ListProperties.class);
	}

}
