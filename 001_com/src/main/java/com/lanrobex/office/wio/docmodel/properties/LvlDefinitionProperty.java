/*
 * Wraps a LvlProperties set as a ContainerProperty. DEFAULT wraps the shared
 * LvlProperties.DEFAULT.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 *    LvlProperties容器
 *
 */
public class LvlDefinitionProperty extends ContainerProperty
{
	private static final long serialVersionUID = -2627788208698723897L;
	
	public LvlDefinitionProperty(LvlProperties value)
	{
		super(value);
	}
	
	public static final LvlDefinitionProperty DEFAULT;
	static
	{
		DEFAULT = new LvlDefinitionProperty(LvlProperties.DEFAULT);
	}
}
