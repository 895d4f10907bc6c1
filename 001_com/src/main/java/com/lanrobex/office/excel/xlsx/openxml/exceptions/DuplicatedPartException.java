/*
 * Checked exception with the four usual Exception constructors, each passing its message and cause
 * straight to the superclass; any method throwing it must declare it.
 */
package com.lanrobex.office.excel.xlsx.openxml.exceptions;

public class DuplicatedPartException extends Exception
{
	private static final long serialVersionUID = -4048507600852727443L;

	public DuplicatedPartException()
	{
		super();
	}

	public DuplicatedPartException(String message)
	{
		super(message);
	}

	public DuplicatedPartException(Throwable cause)
	{
		super(cause);
	}

	public DuplicatedPartException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
