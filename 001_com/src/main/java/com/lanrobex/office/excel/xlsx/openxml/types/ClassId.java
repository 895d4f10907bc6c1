/*
 * Wraps a clsid string that must match a braced GUID pattern, checking it at construction and on
 * every later set, so an instance never holds a rejected value.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import com.lanrobex.office.excel.xlsx.openxml.exceptions.InvalidClassIdException;

public class ClassId
{
	public static String defaultClsid = "{D5CDD505-2E9C-101B-9397-08002B2CF9AE}";

	private String value;

	public ClassId(String clsid) throws InvalidClassIdException
	{
		this.setValue(clsid);
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value) throws InvalidClassIdException
	{
		if (value == null)
		{
			throw new InvalidClassIdException("clsid is null");
		}
		// Accepts for example "{0123abcd-0000-1111-2222-333344445555}" in either letter case, with
		// optional surrounding whitespace that is kept in the stored value.
		if (!value.matches("\\s*\\{[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}\\}\\s*"))
		{
			throw new InvalidClassIdException("clsid is invalid");
		}
		this.value = value;
	}

	@Override
	public String toString()
	{
		return this.value;
	}
}
