/*
 * Checked exception thrown by ClassId.setValue, and so by its constructor, when a clsid is null or
 * fails the braced GUID pattern; its constructors only forward to Exception.
 */
package com.lanrobex.office.excel.xlsx.openxml.exceptions;

public class InvalidClassIdException extends Exception
{
	private static final long serialVersionUID = -8068925288751471256L;

	public InvalidClassIdException()
	{
		super();
	}

	public InvalidClassIdException(String message)
	{
		super(message);
	}

	public InvalidClassIdException(Throwable cause)
	{
		super(cause);
	}

	public InvalidClassIdException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
