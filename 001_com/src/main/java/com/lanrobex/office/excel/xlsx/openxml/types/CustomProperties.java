/*
 * Holds a list of CustomProperty entries. The no-argument constructor starts an empty list, while
 * the other constructor and the setter keep the caller's own list, so later changes to it show
 * here.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import java.util.ArrayList;

public class CustomProperties
{
	private ArrayList<CustomProperty> properties;

	public CustomProperties()
	{
		this.properties = new ArrayList<CustomProperty>();
	}

	public CustomProperties(ArrayList<CustomProperty> properties)
	{
		this.properties = properties;
	}

	public ArrayList<CustomProperty> getProperties()
	{
		return this.properties;
	}

	public void setProperties(ArrayList<CustomProperty> properties)
	{
		this.properties = properties;
	}
}
