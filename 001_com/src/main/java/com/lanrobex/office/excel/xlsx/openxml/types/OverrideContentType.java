/*
 * Maps one part name to a content type, as an override rule. The string constructor builds the
 * ContentType2 itself and turns every backslash in the name into a forward slash.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import com.lanrobex.office.excel.xlsx.openxml.exceptions.InvalidContentTypeException;

import java.net.URISyntaxException;

public class OverrideContentType extends ContentTypedItem
{
	private String partName;

	public OverrideContentType(String partName, String contentType) throws InvalidContentTypeException, URISyntaxException
	{
		super(new ContentType2(contentType));
		// replaceAll takes a regex, so four backslashes in source mean one literal backslash;
		// \xl\workbook.xml becomes /xl/workbook.xml. The other constructor and setPartName store
		// the name unchanged, and a null name here throws NullPointerException.
		this.partName = partName.replaceAll("\\\\", "/");
	}

	public OverrideContentType(String partName, ContentType2 contentType)
	{
		super(contentType);
		this.partName = partName;
	}

	public String getPartName()
	{
		return this.partName;
	}

	public void setPartName(String partName)
	{
		this.partName = partName;
	}

	@Override
	public String toString()
	{
		return "Override<PartName : \"" + this.getPartName() + "\", ContentType : \"" + this.getContentType() + "\">";
	}
}
