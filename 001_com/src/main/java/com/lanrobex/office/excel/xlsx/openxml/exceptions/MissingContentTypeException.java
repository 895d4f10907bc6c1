/*
 * Checked exception whose four constructors only pass message and cause to Exception, adding no
 * fields; callers of a method throwing it must catch or declare it.
 */
package com.lanrobex.office.excel.xlsx.openxml.exceptions;

public class MissingContentTypeException extends Exception
{
	private static final long serialVersionUID = 1888861653404279922L;

	public MissingContentTypeException()
	{
		super();
	}

	public MissingContentTypeException(String message)
	{
		super(message);
	}

	public MissingContentTypeException(Throwable cause)
	{
		super(cause);
	}

	public MissingContentTypeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
