/*
 * Turns a string into an enum constant by case-insensitive name match, falling back to a default
 * or throwing SAXException so the error surfaces through SAX parsing.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import org.xml.sax.SAXException;

public class EnumParser
{
	public static <T extends Enum<T>> T parseEnum(Class<T> enumClass, String enumValue, T defaultValue) throws SAXException
	{
		int i;
		if (enumValue == null)
		{
			if (defaultValue != null)
			{
				return defaultValue;
			}
			throw new SAXException((enumClass.getSimpleName() + "'s null."));
		}
		T[] values = enumClass.getEnumConstants();
		// The loop reuses defaultValue as the result. If no name matches, i ends at values.length
		// and the default is returned. For example, "external" gives ST_TargetMode.External, while
		// "x" with a null default throws.
		for (i = 0; i < values.length; i++)
		{
			if (values[i].name().equalsIgnoreCase(enumValue))
			{
				defaultValue = values[i];
				break;
			}
		}
		if (i >= values.length)
		{
			if (defaultValue == null)
			{
				throw new SAXException(("invalid " + enumClass.getSimpleName() + " value : " + enumValue));
			}
		}
		return defaultValue;
	}
}
