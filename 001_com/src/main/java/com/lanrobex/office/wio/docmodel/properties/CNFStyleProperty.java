package com.lanrobex.office.wio.docmodel.properties;

/**
 * 对应语法中的“cnfStyle”
*/
public class CNFStyleProperty extends IntProperty
{
	private static final long serialVersionUID = -8004863165717423944L;

	protected CNFStyleProperty(int value)
	{
		super(value);
	}
	
	/**
	 * Shared instance with value 0. The constructor is not public.
	 */
	public static final CNFStyleProperty DEFAULT = new CNFStyleProperty(0);

	/** The conditional formatting flags of a row or cell; 0 is the shared DEFAULT. */
	public static CNFStyleProperty create(int value) {
		return value == 0 ? DEFAULT : new CNFStyleProperty(value);
	}
}
