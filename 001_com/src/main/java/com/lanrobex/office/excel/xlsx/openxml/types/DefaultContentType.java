/*
 * Maps a file extension to a content type, as a default rule. The string constructor builds the
 * ContentType2 itself and can throw InvalidContentTypeException, while the other constructor takes
 * a value that is already built.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import com.lanrobex.office.excel.xlsx.openxml.exceptions.InvalidContentTypeException;

public class DefaultContentType extends ContentTypedItem
{
	private String extension;

	public DefaultContentType(String extension, ContentType2 contentType)
	{
		super(contentType);
		this.extension = extension;
	}

	public DefaultContentType(String extension, String contentType) throws InvalidContentTypeException
	{
		super(new ContentType2(contentType));
		this.extension = extension;
	}

	public String getExtension()
	{
		return this.extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	@Override
	public String toString()
	{
		// Produces text such as Default<Extension : "xml", ContentType : "…">, using
		// ContentType2's own toString for the second value.
		return "Default<Extension : \"" + this.getExtension() + "\", ContentType : \"" + this.getContentType() + "\">";
	}
}
