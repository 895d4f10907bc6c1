/*
 * Abstract base holding one ContentType2 for default and override content-type entries; the value
 * may be null and can be replaced after construction.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

public abstract class ContentTypedItem
{
	private ContentType2 contentType;

	public ContentTypedItem(ContentType2 contentType)
	{
		this.contentType = contentType;
	}

	public ContentType2 getContentType()
	{
		return this.contentType;
	}

	public void setContentType(ContentType2 contentType)
	{
		this.contentType = contentType;
	}
}
