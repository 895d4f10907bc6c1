/*
 * Plain holder for one custom document property: an optional ClassId plus name, type, value,
 * source and format strings, each with a getter and setter and no validation.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

public class CustomProperty
{
	/**
	 * These are the type names a property may carry. setType accepts any string, so nothing holds
	 * the type to this set, and the value stays text whatever the type.
	 */
	public static final String	BOOLEAN				= "boolean";
	public static final String	DATETIME			= "datetime";
	public static final String	NUMBER				= "number";
	public static final String	STRING				= "string";

	private ClassId		classId;
	private String				name;
	private String				type;
	private String				value;
	private String				source;
	private String				format;

	public ClassId getClassId()
	{
		return classId;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public String getSource()
	{
		return source;
	}

	public String getFormat()
	{
		return format;
	}

	public void setClassId(ClassId classId)
	{
		this.classId = classId;
	}

	public void setName(String name)
	{
		this.name  = name;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setFormat(String format)
	{
		this.format = format;
	}
}
