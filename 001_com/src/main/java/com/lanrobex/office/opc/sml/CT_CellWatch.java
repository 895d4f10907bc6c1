package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element in the spreadsheetml main namespace with one attribute, r, and an ordered list of child
 * elements.
 */
@NotThreadSafe
public class CT_CellWatch
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String r;

	@Nonnull
	private List<OfficeElement> members;


	public CT_CellWatch()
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
	 * Returns false for every child.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		Class<?> cls = child.getClass();

		return false;
	}


	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			// The cast comes before startTag, so an element of another type writes nothing; the
			// ClassCastException is caught, printed and rethrown.
			CT_CellWatch object = (CT_CellWatch) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// r is required: a null r throws here and the catch rethrows it to the caller.
			serializer.attribute("", "r", object.r.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			System.err.println("CT_CellWatch");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
