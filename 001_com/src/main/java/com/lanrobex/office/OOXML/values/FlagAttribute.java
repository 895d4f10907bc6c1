/*
 * Base holding a flag, false until a subclass sees null text.
 */
package com.lanrobex.office.OOXML.values;

public class FlagAttribute
{
	protected boolean flag;
	
	public boolean getFlag()
	{
		return flag;
	}
	
	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
}
