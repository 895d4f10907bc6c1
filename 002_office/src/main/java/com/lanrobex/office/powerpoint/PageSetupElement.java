/*
 * Reads optional page setup attributes, each falling back to the value the constructor set: paper
 * size, first page number, orientation, three flags, two resolutions and copies. Numeric
 * attributes are parsed as long or int, and flags accept "true" in any case or "1".
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PageSetupElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_PageSetup' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// Each block below follows one pattern: start from the current field, replace it only when
		// the attribute is present, then store it back.
		long paperSizeLong = paperSize;
		String paperSizeStr = attributes.getValue("", "paperSize");
		if (null != paperSizeStr)
		{
			paperSizeLong = Long.parseLong(paperSizeStr);
		}
		paperSize = paperSizeLong;
		long firstPageNumberLong = firstPageNumber;
		String firstPageNumberStr = attributes.getValue("", "firstPageNumber");
		if (null != firstPageNumberStr)
		{
			firstPageNumberLong = Long.parseLong(firstPageNumberStr);
		}
		firstPageNumber = firstPageNumberLong;
		String orientationStr = orientation;
		String orientationTemp = attributes.getValue("", "orientation");
		if (null != orientationTemp)
		{
			orientationStr = new String(orientationTemp);
		}
		orientation = orientationStr;
		boolean blackAndWhiteBool = blackAndWhite;
		String blackAndWhiteBoolTemp = attributes.getValue("", "blackAndWhite");
		if (null != blackAndWhiteBoolTemp)
		{
			// Boolean.parseBoolean ignores case, so "TRUE" and "1" both give true, while "0" or
			// "yes" give false.
			blackAndWhiteBool = Boolean.parseBoolean(blackAndWhiteBoolTemp) || "1".equals(blackAndWhiteBoolTemp);
		}
		blackAndWhite = blackAndWhiteBool;
		boolean draftBool = draft;
		String draftBoolTemp = attributes.getValue("", "draft");
		if (null != draftBoolTemp)
		{
			draftBool = Boolean.parseBoolean(draftBoolTemp) || "1".equals(draftBoolTemp);
		}
		draft = draftBool;
		boolean useFirstPageNumberBool = useFirstPageNumber;
		String useFirstPageNumberBoolTemp = attributes.getValue("", "useFirstPageNumber");
		if (null != useFirstPageNumberBoolTemp)
		{
			useFirstPageNumberBool = Boolean.parseBoolean(useFirstPageNumberBoolTemp) || "1"
					.equals(useFirstPageNumberBoolTemp);
		}
		useFirstPageNumber = useFirstPageNumberBool;
		int horizontalDpiInt = horizontalDpi;
		String horizontalDpiStr = attributes.getValue("", "horizontalDpi");
		if (null != horizontalDpiStr)
		{
			// DPI values are ints, so a value beyond int range makes parseInt throw
			// NumberFormatException, while paper size and copies accept long values.
			horizontalDpiInt = Integer.parseInt(horizontalDpiStr);
		}
		horizontalDpi = horizontalDpiInt;
		int verticalDpiInt = verticalDpi;
		String verticalDpiStr = attributes.getValue("", "verticalDpi");
		if (null != verticalDpiStr)
		{
			verticalDpiInt = Integer.parseInt(verticalDpiStr);
		}
		verticalDpi = verticalDpiInt;
		long copiesLong = copies;
		String copiesStr = attributes.getValue("", "copies");
		if (null != copiesStr)
		{
			copiesLong = Long.parseLong(copiesStr);
		}
		copies = copiesLong;
	}

	public long paperSize;
	public long firstPageNumber;
	public String orientation;
	public boolean blackAndWhite;
	public boolean draft;
	public boolean useFirstPageNumber;
	public int horizontalDpi;
	public int verticalDpi;
	public long copies;

	/**
	 * These defaults stand for every attribute the element omits, for example 600 for both DPI
	 * values.
	 */
	public PageSetupElement()
	{
		paperSize = 1L;
		firstPageNumber = 1L;
		orientation = "default";
		blackAndWhite = false;
		draft = false;
		useFirstPageNumber = false;
		horizontalDpi = 600;
		verticalDpi = 600;
		copies = 1L;
	}
}
