/*
 * Models a chart target as an XML element with a required type attribute and an lvl attribute that
 * defaults to a parsed "0". canContain rejects all children, but addMember stores whatever it is
 * given, and serialize writes those members after the two attributes. serialize reads its state
 * from the ele argument, casts it first, and turns any failure into an unchecked exception.
 */
package com.lanrobex.office.opc.pml;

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
public class CT_TLOleChartTargetElement extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	public boolean canContain(OfficeElement newElement)
	{
		// No child element types are allowed
		newElement.getClass();
		// The getClass call above throws on a null argument, so null is rejected with
		// NullPointerException, not with false.
		return false;
	}

	/**
	 * type has no default. It must be set before serialize, or toString throws and the failure is
	 * rethrown.
	 */
	public @Nonnull String type;
	/**
	 * lvl is a Long, and serialize writes it in decimal through toString.
	 */
	public @Nullable Long lvl = ITypeFormatter.LONG.parse("0");

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLOleChartTargetElement element = (CT_TLOleChartTargetElement) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			serializer.attribute("", "type", element.type.toString());
			serializer.attribute("", "lvl", element.lvl.toString());

			Iterator<OfficeElement> memberIterator = element.memberIterator();
			while (memberIterator.hasNext())
			{
				OfficeElement member = memberIterator.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
		}
		catch (Exception e)
		{
			// Failures are printed to standard error and rethrown unchecked, so the caller can tell
			// that the element is incomplete.
			System.err.println("CT_TLOleChartTargetElement");
			System.err.println(e);
			throw new RuntimeException(e);
		}
		
	}
}
