/*
 * Holds chart sheet properties: a published flag, an optional code name and child elements. They
 * are written as one XML element in the spreadsheet main namespace. serialize writes published,
 * then codeName when set, then each child in the order added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartsheetPr
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * published starts as the parsed "true". codeName starts null, and serialize omits the codeName
	 * attribute until it is set.
	 */
	@Nullable
	public Boolean published = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public String codeName;

	@Nonnull
	private List<OfficeElement> members;


	public CT_ChartsheetPr()
	{
		super();
		members = new LinkedList<OfficeElement>();
	}


	public Iterator<OfficeElement> iterateMembers()
	{
		return members.iterator();
	}


	public void addMember(OfficeElement member)
	{
		members.add(member);
	}


	/**
	 * Only CT_Color instances or subclasses are accepted, and a null child gives false.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		if (CT_Color.class.isInstance(child)) {
			return true;
		}

		return false;
	}


	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_ChartsheetPr object = (CT_ChartsheetPr) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// published is written without a null check, so setting it to null stops serialization
			// at this attribute.
			serializer.attribute("", "published", object.published.toString());
			// codeName is optional; a null codeName writes no attribute.
			if (object.codeName != null) {
				serializer.attribute("", "codeName", object.codeName.toString());
			}

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				// Each child is passed itself as the element, so its own serialize can cast to its
				// type.
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// The exception is printed and not rethrown, so the caller returns normally even when
			// the element is left unclosed.
			System.err.println("CT_ChartsheetPr");
			System.err.println(e);
		}
	}

}
